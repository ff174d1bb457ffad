package com.yandex.div.core;

import l.m.e;
import l.m.h;

/**
 * Nothing is cached here. Each get() reads the custom view factory from the configuration through
 * provide().
 */
@e
public final class DivCustomViewFactoryProvider implements h<DivCustomViewFactory> {

  private final DivConfiguration component;

  public DivCustomViewFactoryProvider(DivConfiguration component) {
    this.component = component;
  }

  public static DivCustomViewFactoryProvider create(DivConfiguration component) {
    return new DivCustomViewFactoryProvider(component);
  }

  public static DivCustomViewFactory provide(DivConfiguration component) {
    return l.m.q_2.f(component.getCustomViewFactory());
  }

  @Override
  public DivCustomViewFactory get() {
    return provide(component);
  }
}
