package com.yandex.div.core;

import l.m.e;
import l.m.h;

/**
 * Reads from DivKitConfiguration. Every get() fetches the histogram recorder again through
 * provide(), with no caching.
 */
@e
public final class HistogramRecorderProvider implements h<com.yandex.div.histogram.HistogramRecorder> {

  private final DivKitConfiguration component;

  public HistogramRecorderProvider(DivKitConfiguration component) {
    this.component = component;
  }

  public static HistogramRecorderProvider create(DivKitConfiguration component) {
    return new HistogramRecorderProvider(component);
  }

  public static com.yandex.div.histogram.HistogramRecorder provide(DivKitConfiguration component) {
    return l.m.q_2.f(component.getHistogramRecorder());
  }

  @Override
  public com.yandex.div.histogram.HistogramRecorder get() {
    return provide(component);
  }
}
