package com.yandex.div.core;

import java.util.concurrent.ExecutorService;

import l.m.e;
import l.m.h;

/**
 * Reads from DivKitConfiguration, and each get() asks it for the executor service again, with no
 * caching.
 */
@e
public final class ExecutorServiceProvider implements h<ExecutorService> {

  private final DivKitConfiguration component;

  public ExecutorServiceProvider(DivKitConfiguration component) {
    this.component = component;
  }

  public static ExecutorServiceProvider create(DivKitConfiguration component) {
    return new ExecutorServiceProvider(component);
  }

  public static ExecutorService provide(DivKitConfiguration component) {
    return l.m.q_2.f(component.getExecutorService());
  }

  @Override
  public ExecutorService get() {
    return provide(component);
  }
}
