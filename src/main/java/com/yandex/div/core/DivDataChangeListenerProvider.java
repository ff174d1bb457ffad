package com.yandex.div.core;

import l.m.e;
import l.m.h;

/**
 * Holds only the configuration, and every get() reads the data change listener from it again.
 */
@e
public final class DivDataChangeListenerProvider implements h<DivDataChangeListener> {

  private final DivConfiguration component;

  public DivDataChangeListenerProvider(DivConfiguration component) {
    this.component = component;
  }

  public static DivDataChangeListenerProvider create(DivConfiguration component) {
    return new DivDataChangeListenerProvider(component);
  }

  public static DivDataChangeListener provide(DivConfiguration component) {
    return l.m.q_2.f(component.getDataChangeListener());
  }

  @Override
  public DivDataChangeListener get() {
    return provide(component);
  }
}
