package com.yandex.div.core;

import com.yandex.div.histogram.HistogramConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Reads from DivKitConfiguration rather than DivConfiguration. Every get() fetches the histogram
 * configuration again.
 */
@DaggerGenerated
public final class HistogramConfigurationProvider implements Factory<HistogramConfiguration> {

  private final DivKitConfiguration component;

  public HistogramConfigurationProvider(DivKitConfiguration component) {
    this.component = component;
  }

  public static HistogramConfiguration provide(DivKitConfiguration component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getHistogramConfiguration());
  }

  public static HistogramConfigurationProvider create(DivKitConfiguration component) {
    return new HistogramConfigurationProvider(component);
  }

  @Override
  public HistogramConfiguration get() {
    return provide(component);
  }
}
