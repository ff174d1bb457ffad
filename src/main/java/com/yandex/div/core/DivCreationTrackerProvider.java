package com.yandex.div.core;

import l.m.e;
import l.m.h;

@e
public final class DivCreationTrackerProvider implements h<DivCreationTracker> {

  public static DivCreationTrackerProvider create() {
    // Always the same provider, created on first use of the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static DivCreationTracker provide() {
    // Builds a new tracker on every call, so get() never hands out one twice.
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
