package com.yandex.div.core;

import l.m.e;
import l.m.h;

/**
 * Holds only the configuration, and every get() reads the handler from it again.
 */
@e
public final class ActionHandlerProvider implements h<ActionHandler> {

  private final DivConfiguration component;

  public ActionHandlerProvider(DivConfiguration component) {
    this.component = component;
  }

  public static ActionHandlerProvider create(DivConfiguration component) {
    return new ActionHandlerProvider(component);
  }

  /**
   * Static, so callers can obtain the handler without a provider instance.
   */
  public static ActionHandler provide(DivConfiguration component) {
    return l.m.q_2.f(component.getActionHandler());
  }

  @Override
  public ActionHandler get() {
    return provide(component);
  }
}
