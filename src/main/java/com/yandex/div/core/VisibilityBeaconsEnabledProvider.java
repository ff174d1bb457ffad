/*
 * Dagger factory for the visibility beacons flag of a DivConfiguration; each get() calls the
 * static provide(), which reads isVisibilityBeaconsEnabled() again with nothing cached.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class VisibilityBeaconsEnabledProvider implements Factory<Boolean> {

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
    // The primitive from provide() is autoboxed here to satisfy Factory<Boolean>.
    return provide(component);
  }
}
