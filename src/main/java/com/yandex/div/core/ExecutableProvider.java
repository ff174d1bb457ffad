/*
 * Dagger factory that supplies the SendBeaconConfiguration of a DivKitConfiguration, not of a
 * DivConfiguration; get() delegates to the static provide() on every request.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ExecutableProvider implements Factory<app.div.network.beacon.SendBeaconConfiguration> {

  private final DivKitConfiguration component;

  public ExecutableProvider(DivKitConfiguration component) {
    this.component = component;
  }

  public static ExecutableProvider create(DivKitConfiguration component) {
    return new ExecutableProvider(component);
  }

  @org.jetbrains.annotations.Nullable
  public static app.div.network.beacon.SendBeaconConfiguration provide(DivKitConfiguration component) {
    // Nothing is checked here, so a configuration without beacon settings passes null to the
    // injected consumer, as the Nullable annotations on provide() and get() state.
    return component.getSendBeaconConfiguration();
  }

  @org.jetbrains.annotations.Nullable
  @Override
  public app.div.network.beacon.SendBeaconConfiguration get() {
    return provide(component);
  }
}
