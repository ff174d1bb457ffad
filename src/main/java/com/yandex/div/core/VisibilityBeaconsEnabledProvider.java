package com.yandex.div.core;

import l.m.e;
import l.m.h;

/**
 * The flag is read from the configuration on every get(). The primitive result is boxed into a
 * Boolean.
 */
@e
public final class VisibilityBeaconsEnabledProvider implements h<Boolean> {

  private final DivConfiguration component;

  public VisibilityBeaconsEnabledProvider(DivConfiguration component) {
    this.component = component;
  }

  public static VisibilityBeaconsEnabledProvider create(DivConfiguration component) {
    return new VisibilityBeaconsEnabledProvider(component);
  }

  public static boolean provide(DivConfiguration component) {
    return component.isVisibilityBeaconsEnabled();
  }

  @Override
  public Boolean get() {
    return provide(component);
  }
}
