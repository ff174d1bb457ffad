package com.yandex.div.core;

import l.m.e;
import l.m.h;

/**
 * Reads from DivKitConfiguration. Every get() fetches the histogram call type checker again
 * through provide(), with no caching.
 */
@e
public final class HistogramCallTypeCheckerProvider implements h<com.yandex.div.histogram.HistogramCallTypeChecker> {

  private final DivKitConfiguration component;

  public HistogramCallTypeCheckerProvider(DivKitConfiguration component) {
    this.component = component;
  }

  public static HistogramCallTypeCheckerProvider create(DivKitConfiguration component) {
    return new HistogramCallTypeCheckerProvider(component);
  }

  public static com.yandex.div.histogram.HistogramCallTypeChecker provide(DivKitConfiguration component) {
    return l.m.q_2.f(component.getHistogramCallTypeChecker());
  }

  @Override
  public com.yandex.div.histogram.HistogramCallTypeChecker get() {
    return provide(component);
  }
}
