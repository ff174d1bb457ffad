/*
 * Dagger factory that supplies the ExecutorService of a DivKitConfiguration; get() delegates to
 * the static provide() on every request, so each consumer gets whatever the getter returns then.
 */
package com.yandex.div.core;

import java.util.concurrent.ExecutorService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ExecutorServiceProvider implements Factory<ExecutorService> {

  private final DivKitConfiguration component;

  public ExecutorServiceProvider(DivKitConfiguration component) {
    this.component = component;
  }

  public static ExecutorServiceProvider create(DivKitConfiguration component) {
    return new ExecutorServiceProvider(component);
  }

  public static ExecutorService provide(DivKitConfiguration component) {
    // checkNotNullFromProvides throws a NullPointerException when the configuration returns null,
    // so a missing executor fails at injection.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getExecutorService());
  }

  @Override
  public ExecutorService get() {
    return provide(component);
  }
}
