package com.yandex.div.core;

import l.m.e;
import l.m.h;

/**
 * Nothing is cached here. Every get() asks the configuration for its image loader through
 * provide().
 */
@e
public final class DivImageLoaderProvider implements h<com.yandex.div.core.images.DivImageLoader> {

  private final DivConfiguration component;

  public DivImageLoaderProvider(DivConfiguration component) {
    this.component = component;
  }

  public static DivImageLoaderProvider create(DivConfiguration component) {
    return new DivImageLoaderProvider(component);
  }

  public static com.yandex.div.core.images.DivImageLoader provide(DivConfiguration component) {
    return l.m.q_2.f(component.getImageLoader());
  }

  @Override
  public com.yandex.div.core.images.DivImageLoader get() {
    return provide(component);
  }
}
