/*
 * Dagger factory that supplies the HistogramRecorder of a DivKitConfiguration; get() delegates to
 * the static provide(), which reads the configuration getter again on every request.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HistogramRecorderProvider implements Factory<com.yandex.div.histogram.HistogramRecorder> {

  private final DivKitConfiguration component;

  public HistogramRecorderProvider(DivKitConfiguration component) {
    this.component = component;
  }

  public static HistogramRecorderProvider create(DivKitConfiguration component) {
    return new HistogramRecorderProvider(component);
  }

  public static com.yandex.div.histogram.HistogramRecorder provide(DivKitConfiguration component) {
    // checkNotNullFromProvides throws a NullPointerException when the configuration returns null,
    // so a missing recorder fails at injection rather than at its first recording.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getHistogramRecorder());
  }

  @Override
  public com.yandex.div.histogram.HistogramRecorder get() {
    return provide(component);
  }
}
