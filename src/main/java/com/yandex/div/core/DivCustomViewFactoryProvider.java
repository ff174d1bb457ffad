/*
 * Dagger factory that supplies the DivCustomViewFactory of a DivConfiguration; get() delegates to
 * the static provide() on every request and keeps nothing.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DivCustomViewFactoryProvider implements Factory<DivCustomViewFactory> {

  private final DivConfiguration component;

  public DivCustomViewFactoryProvider(DivConfiguration component) {
    this.component = component;
  }

  public static DivCustomViewFactoryProvider create(DivConfiguration component) {
    return new DivCustomViewFactoryProvider(component);
  }

  public static DivCustomViewFactory provide(DivConfiguration component) {
    // checkNotNullFromProvides throws a NullPointerException when the configuration returns null,
    // so a missing factory surfaces at injection time.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getCustomViewFactory());
  }

  @Override
  public DivCustomViewFactory get() {
    return provide(component);
  }
}
