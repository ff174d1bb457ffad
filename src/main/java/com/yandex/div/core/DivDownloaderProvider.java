package com.yandex.div.core;

import com.yandex.div.core.downloader.DivDownloader;

import l.m.e;
import l.m.h;

/**
 * Nothing is cached here. Each get() asks the configuration for its downloader through provide().
 */
@e
public final class DivDownloaderProvider implements h<DivDownloader> {

  private final DivConfiguration component;

  public DivDownloaderProvider(DivConfiguration component) {
    this.component = component;
  }

  public static DivDownloaderProvider create(DivConfiguration component) {
    return new DivDownloaderProvider(component);
  }

  public static DivDownloader provide(DivConfiguration component) {
    return l.m.q_2.f(component.getDownloader());
  }

  @Override
  public DivDownloader get() {
    return provide(component);
  }
}
