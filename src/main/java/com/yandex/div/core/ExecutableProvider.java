package com.yandex.div.core;

import l.m.e;
import l.m.h;

/**
 * Reads the send beacon configuration from DivKitConfiguration on every get(). The value is
 * returned exactly as the configuration gives it.
 */
@e
public final class ExecutableProvider implements h<app.div.network.beacon.SendBeaconConfiguration> {

  private final DivKitConfiguration component;

  public ExecutableProvider(DivKitConfiguration component) {
    this.component = component;
  }

  public static ExecutableProvider create(DivKitConfiguration component) {
    return new ExecutableProvider(component);
  }

  @p.b.a.e
  public static app.div.network.beacon.SendBeaconConfiguration provide(DivKitConfiguration component) {
    return component.getSendBeaconConfiguration();
  }

  @p.b.a.e
  @Override
  public app.div.network.beacon.SendBeaconConfiguration get() {
    return provide(component);
  }
}
