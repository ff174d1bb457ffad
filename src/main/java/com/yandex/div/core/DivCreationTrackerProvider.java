/*
 * Dagger factory with no inputs. create() hands out one shared factory, built lazily by the holder
 * class, while provide() and get() build a new DivCreationTracker on each call.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DivCreationTrackerProvider implements Factory<DivCreationTracker> {

  public static DivCreationTrackerProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static DivCreationTracker provide() {
    return new DivCreationTracker();
  }

  @Override
  public DivCreationTracker get() {
    return provide();
  }

  private static final class InstanceHolder {
    private static final DivCreationTrackerProvider INSTANCE = new DivCreationTrackerProvider();
  }
}
