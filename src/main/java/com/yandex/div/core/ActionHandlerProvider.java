/*
 * Dagger factory that supplies the ActionHandler held by a DivConfiguration; get() calls the
 * static provide() on every request, with nothing cached.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActionHandlerProvider implements Factory<ActionHandler> {

  private final DivConfiguration component;

  public ActionHandlerProvider(DivConfiguration component) {
    this.component = component;
  }

  public static ActionHandlerProvider create(DivConfiguration component) {
    return new ActionHandlerProvider(component);
  }

  public static ActionHandler provide(DivConfiguration component) {
    // checkNotNullFromProvides throws a NullPointerException if the configuration returns null, so
    // a missing handler fails at injection.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getActionHandler());
  }

  @Override
  public ActionHandler get() {
    return provide(component);
  }
}
