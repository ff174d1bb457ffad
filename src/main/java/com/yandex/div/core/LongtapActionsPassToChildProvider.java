/*
 * Dagger factory for the long-tap pass-to-child flag of a DivConfiguration; each get() calls the
 * static provide(), which reads isLongtapActionsPassToChild() again with nothing cached.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class LongtapActionsPassToChildProvider implements Factory<Boolean> {

  private final DivConfiguration component;

  public LongtapActionsPassToChildProvider(DivConfiguration component) {
    this.component = component;
  }

  public static LongtapActionsPassToChildProvider create(DivConfiguration component) {
    return new LongtapActionsPassToChildProvider(component);
  }

  public static boolean provide(DivConfiguration component) {
    return component.isLongtapActionsPassToChild();
  }

  @Override
  public Boolean get() {
    // The primitive from provide() is autoboxed here to satisfy Factory<Boolean>.
    return provide(component);
  }
}
