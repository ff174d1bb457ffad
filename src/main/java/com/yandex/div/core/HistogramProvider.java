/*
 * Dagger factory that supplies the HistogramConfiguration of a DivKitConfiguration; get()
 * delegates to the static provide() on every request and keeps nothing.
 */
package com.yandex.div.core;

import com.yandex.div.histogram.HistogramConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HistogramProvider implements Factory<HistogramConfiguration> {

  private final DivKitConfiguration component;

  public HistogramProvider(DivKitConfiguration component) {
    this.component = component;
  }

  public static HistogramConfiguration provide(DivKitConfiguration component) {
    // checkNotNullFromProvides throws a NullPointerException when the configuration returns null,
    // so a missing histogram configuration fails at injection.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getHistogramConfiguration());
  }

  public static HistogramProvider create(DivKitConfiguration component) {
    return new HistogramProvider(component);
  }

  @Override
  public HistogramConfiguration get() {
    return provide(component);
  }
}
