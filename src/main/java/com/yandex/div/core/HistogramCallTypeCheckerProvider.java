/*
 * Dagger factory that supplies the HistogramCallTypeChecker of a DivKitConfiguration; get()
 * delegates to the static provide(), which reads the configuration getter again on every request.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HistogramCallTypeCheckerProvider implements Factory<com.yandex.div.histogram.HistogramCallTypeChecker> {

  private final DivKitConfiguration component;

  public HistogramCallTypeCheckerProvider(DivKitConfiguration component) {
    this.component = component;
  }

  public static HistogramCallTypeCheckerProvider create(DivKitConfiguration component) {
    return new HistogramCallTypeCheckerProvider(component);
  }

  public static com.yandex.div.histogram.HistogramCallTypeChecker provide(DivKitConfiguration component) {
    // checkNotNullFromProvides throws a NullPointerException when the configuration returns null,
    // so a missing call type checker surfaces when it is injected rather than at its first use.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getHistogramCallTypeChecker());
  }

  @Override
  public com.yandex.div.histogram.HistogramCallTypeChecker get() {
    return provide(component);
  }
}
