/*
 * Dagger factory that supplies the DivImageLoader of a DivConfiguration; get() delegates to the
 * static provide() on every request and keeps nothing.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DivImageLoaderProvider implements Factory<com.yandex.div.core.images.DivImageLoader> {

  private final DivConfiguration component;

  public DivImageLoaderProvider(DivConfiguration component) {
    this.component = component;
  }

  public static DivImageLoaderProvider create(DivConfiguration component) {
    return new DivImageLoaderProvider(component);
  }

  public static com.yandex.div.core.images.DivImageLoader provide(DivConfiguration component) {
    // checkNotNullFromProvides throws a NullPointerException when the configuration returns null,
    // so a missing image loader fails at injection.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getImageLoader());
  }

  @Override
  public com.yandex.div.core.images.DivImageLoader get() {
    return provide(component);
  }
}
