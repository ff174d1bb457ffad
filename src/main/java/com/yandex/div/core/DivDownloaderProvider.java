/*
 * Dagger factory that supplies the DivDownloader of a DivConfiguration; get() delegates to the
 * static provide() on every request and keeps nothing.
 */
package com.yandex.div.core;

import com.yandex.div.core.downloader.DivDownloader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DivDownloaderProvider implements Factory<DivDownloader> {

  private final DivConfiguration component;

  public DivDownloaderProvider(DivConfiguration component) {
    this.component = component;
  }

  public static DivDownloaderProvider create(DivConfiguration component) {
    return new DivDownloaderProvider(component);
  }

  public static DivDownloader provide(DivConfiguration component) {
    // checkNotNullFromProvides throws a NullPointerException when the configuration returns null,
    // so a missing downloader fails at injection.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getDownloader());
  }

  @Override
  public DivDownloader get() {
    return provide(component);
  }
}
