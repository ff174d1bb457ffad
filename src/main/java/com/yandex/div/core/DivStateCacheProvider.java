/*
 * Dagger factory that supplies the DivStateCache of a DivConfiguration; get() delegates to the
 * static provide() on every request and keeps nothing.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DivStateCacheProvider implements Factory<com.yandex.div.core.state.DivStateCache> {

  private final DivConfiguration component;

  public DivStateCacheProvider(DivConfiguration component) {
    this.component = component;
  }

  public static DivStateCacheProvider create(DivConfiguration component) {
    return new DivStateCacheProvider(component);
  }

  public static com.yandex.div.core.state.DivStateCache provide(DivConfiguration component) {
    // checkNotNullFromProvides throws a NullPointerException when the configuration returns null,
    // so a missing state cache fails at injection time.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getStateCache());
  }

  @Override
  public com.yandex.div.core.state.DivStateCache get() {
    return provide(component);
  }
}
