package com.yandex.div.core;

import l.m.e;
import l.m.h;

/**
 * Holds only the configuration, and each get() reads the visibility handler from it again.
 */
@e
public final class VisibilityHandlerProvider implements h<VisibilityHandler> {

  private final DivConfiguration component;

  public VisibilityHandlerProvider(DivConfiguration component) {
    this.component = component;
  }

  public static VisibilityHandlerProvider create(DivConfiguration component) {
    return new VisibilityHandlerProvider(component);
  }

  public static VisibilityHandler provide(DivConfiguration component) {
    return l.m.q_2.f(component.getVisibilityHandler());
  }

  @Override
  public VisibilityHandler get() {
    return provide(component);
  }
}
