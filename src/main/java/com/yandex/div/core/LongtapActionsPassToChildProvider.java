package com.yandex.div.core;

import l.m.e;
import l.m.h;

/**
 * The flag is read from the configuration on every get(). The primitive result is boxed into a
 * Boolean.
 */
@e
public final class LongtapActionsPassToChildProvider implements h<Boolean> {

  private final DivConfiguration component;

  public LongtapActionsPassToChildProvider(DivConfiguration component) {
    this.component = component;
  }

  public static LongtapActionsPassToChildProvider create(DivConfiguration component) {
    return new LongtapActionsPassToChildProvider(component);
  }

  public static boolean provide(DivConfiguration component) {
    return component.isLongtapActionsPassToChild();
  }

  @Override
  public Boolean get() {
    return provide(component);
  }
}
