/*
 * Dagger factory that supplies the HistogramFilter of a DivKitConfiguration; get() delegates to
 * the static provide(), which reads the configuration getter again on every request.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HistogramFilterProvider implements Factory<com.yandex.div.histogram.HistogramFilter> {

  private final DivKitConfiguration component;

  public HistogramFilterProvider(DivKitConfiguration component) {
    this.component = component;
  }

  public static HistogramFilterProvider create(DivKitConfiguration component) {
    return new HistogramFilterProvider(component);
  }

  public static com.yandex.div.histogram.HistogramFilter provide(DivKitConfiguration component) {
    // checkNotNullFromProvides throws a NullPointerException when the configuration returns null,
    // so a missing filter fails at injection time.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getHistogramFilter());
  }

  @Override
  public com.yandex.div.histogram.HistogramFilter get() {
    return provide(component);
  }
}
