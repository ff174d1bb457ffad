package com.yandex.div.core;

import l.m.e;
import l.m.h;

/**
 * Nothing is cached here. Every get() asks the configuration for its state cache through
 * provide().
 */
@e
public final class DivStateCacheProvider implements h<com.yandex.div.core.state.DivStateCache> {

  private final DivConfiguration component;

  public DivStateCacheProvider(DivConfiguration component) {
    this.component = component;
  }

  public static DivStateCacheProvider create(DivConfiguration component) {
    return new DivStateCacheProvider(component);
  }

  public static com.yandex.div.core.state.DivStateCache provide(DivConfiguration component) {
    return l.m.q_2.f(component.getStateCache());
  }

  @Override
  public com.yandex.div.core.state.DivStateCache get() {
    return provide(component);
  }
}
