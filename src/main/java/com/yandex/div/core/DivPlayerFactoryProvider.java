package com.yandex.div.core;

import com.yandex.div.core.player.DivPlayerFactory;

import l.m.e;
import l.m.h;

/**
 * Holds only the configuration, and each get() reads the player factory from it again through
 * provide().
 */
@e
public final class DivPlayerFactoryProvider implements h<DivPlayerFactory> {

  private final DivConfiguration component;

  public DivPlayerFactoryProvider(DivConfiguration component) {
    this.component = component;
  }

  public static DivPlayerFactoryProvider create(DivConfiguration component) {
    return new DivPlayerFactoryProvider(component);
  }

  public static DivPlayerFactory provide(DivConfiguration component) {
    return l.m.q_2.f(component.getDivPlayerFactory());
  }

  @Override
  public DivPlayerFactory get() {
    return provide(component);
  }
}
