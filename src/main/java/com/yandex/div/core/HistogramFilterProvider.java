package com.yandex.div.core;

import l.m.e;
import l.m.h;

/**
 * Reads from DivKitConfiguration, and every get() fetches the histogram filter through provide()
 * without caching.
 */
@e
public final class HistogramFilterProvider implements h<com.yandex.div.histogram.HistogramFilter> {

  private final DivKitConfiguration component;

  public HistogramFilterProvider(DivKitConfiguration component) {
    this.component = component;
  }

  public static HistogramFilterProvider create(DivKitConfiguration component) {
    return new HistogramFilterProvider(component);
  }

  public static com.yandex.div.histogram.HistogramFilter provide(DivKitConfiguration component) {
    return l.m.q_2.f(component.getHistogramFilter());
  }

  @Override
  public com.yandex.div.histogram.HistogramFilter get() {
    return provide(component);
  }
}
