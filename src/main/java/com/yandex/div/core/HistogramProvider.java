package com.yandex.div.core;

import com.yandex.div.histogram.HistogramConfiguration;

import l.m.e;
import l.m.h;

/**
 * Reads from DivKitConfiguration rather than DivConfiguration. Every get() fetches the histogram
 * configuration again.
 */
@e
public final class HistogramProvider implements h<HistogramConfiguration> {

  private final DivKitConfiguration component;

  public HistogramProvider(DivKitConfiguration component) {
    this.component = component;
  }

  public static HistogramConfiguration provide(DivKitConfiguration component) {
    return l.m.q_2.f(component.getHistogramConfiguration());
  }

  public static HistogramProvider create(DivKitConfiguration component) {
    return new HistogramProvider(component);
  }

  @Override
  public HistogramConfiguration get() {
    return provide(component);
  }
}
