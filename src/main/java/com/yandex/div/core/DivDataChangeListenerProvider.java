/*
 * Dagger factory that supplies the DivDataChangeListener of a DivConfiguration; get() delegates to
 * the static provide() on every request and keeps nothing.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DivDataChangeListenerProvider implements Factory<DivDataChangeListener> {

  private final DivConfiguration component;

  public DivDataChangeListenerProvider(DivConfiguration component) {
    this.component = component;
  }

  public static DivDataChangeListenerProvider create(DivConfiguration component) {
    return new DivDataChangeListenerProvider(component);
  }

  public static DivDataChangeListener provide(DivConfiguration component) {
    // A null listener from the configuration makes checkNotNullFromProvides throw a
    // NullPointerException instead of passing null on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getDataChangeListener());
  }

  @Override
  public DivDataChangeListener get() {
    return provide(component);
  }
}
