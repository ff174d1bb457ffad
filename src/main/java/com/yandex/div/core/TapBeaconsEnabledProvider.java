/*
 * Dagger factory for the tap beacons flag of a DivConfiguration; each get() calls the static
 * provide(), which reads isTapBeaconsEnabled() again with nothing cached.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class TapBeaconsEnabledProvider implements Factory<Boolean> {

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
    // The primitive from provide() is autoboxed here to satisfy Factory<Boolean>.
    return provide(component);
  }
}
