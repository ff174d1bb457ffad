/*
 * Dagger factory that supplies the list of DivExtensionHandler objects held by a DivConfiguration;
 * get() delegates to the static provide(), which reads the getter again on each request.
 */
package com.yandex.div.core;

import com.yandex.div.core.extension.DivExtensionHandler;

import java.util.List;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DivExtensionsProvider implements Factory<List<? extends DivExtensionHandler>> {

  private final DivConfiguration component;

  public DivExtensionsProvider(DivConfiguration component) {
    this.component = component;
  }

  public static DivExtensionsProvider create(DivConfiguration component) {
    return new DivExtensionsProvider(component);
  }

  public static List<? extends DivExtensionHandler> provide(DivConfiguration component) {
    // Only a null list makes checkNotNullFromProvides throw a NullPointerException; an empty list
    // passes, and its elements are not checked.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getExtensionHandlers());
  }

  @Override
  public List<? extends DivExtensionHandler> get() {
    return provide(component);
  }
}
