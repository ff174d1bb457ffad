/*
 * Dagger factory that supplies the DivPlayerFactory of a DivConfiguration; get() delegates to the
 * static provide() on every request and keeps nothing.
 */
package com.yandex.div.core;

import com.yandex.div.core.player.DivPlayerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DivPlayerFactoryProvider implements Factory<DivPlayerFactory> {

  private final DivConfiguration component;

  public DivPlayerFactoryProvider(DivConfiguration component) {
    this.component = component;
  }

  public static DivPlayerFactoryProvider create(DivConfiguration component) {
    return new DivPlayerFactoryProvider(component);
  }

  public static DivPlayerFactory provide(DivConfiguration component) {
    // checkNotNullFromProvides throws a NullPointerException when the configuration returns null,
    // so a missing player factory fails at injection.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getDivPlayerFactory());
  }

  @Override
  public DivPlayerFactory get() {
    return provide(component);
  }
}
