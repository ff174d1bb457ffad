package com.yandex.div.core;

import l.m.e;
import l.m.h;

/**
 * The flag is read from the configuration on every get(). The primitive result is boxed into a
 * Boolean.
 */
@e
public final class TapBeaconsEnabledProvider implements h<Boolean> {

  private final DivConfiguration component;

  public TapBeaconsEnabledProvider(DivConfiguration component) {
    this.component = component;
  }

  public static TapBeaconsEnabledProvider create(DivConfiguration component) {
    return new TapBeaconsEnabledProvider(component);
  }

  public static boolean provide(DivConfiguration component) {
    return component.isTapBeaconsEnabled();
  }

  @Override
  public Boolean get() {
    return provide(component);
  }
}
