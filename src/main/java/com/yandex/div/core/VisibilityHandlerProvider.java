/*
 * Dagger factory that supplies the VisibilityHandler of a DivConfiguration; get() delegates to the
 * static provide() on every request and keeps nothing.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class VisibilityHandlerProvider implements Factory<VisibilityHandler> {

  private final DivConfiguration component;

  public VisibilityHandlerProvider(DivConfiguration component) {
    this.component = component;
  }

  public static VisibilityHandlerProvider create(DivConfiguration component) {
    return new VisibilityHandlerProvider(component);
  }

  public static VisibilityHandler provide(DivConfiguration component) {
    // checkNotNullFromProvides throws a NullPointerException when the configuration returns null,
    // so a missing visibility handler fails at injection.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getVisibilityHandler());
  }

  @Override
  public VisibilityHandler get() {
    return provide(component);
  }
}
