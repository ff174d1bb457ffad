/*
 * Dagger factory that supplies the optional DivCustomViewAdapter of a DivConfiguration; each get()
 * reads the configuration again through provide().
 */
package com.yandex.div.core;

import androidx.annotation.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DivCustomViewAdapterProvider implements Factory<DivCustomViewAdapter> {

  private final DivConfiguration component;

  public DivCustomViewAdapterProvider(DivConfiguration component) {
    this.component = component;
  }

  public static DivCustomViewAdapterProvider create(DivConfiguration component) {
    return new DivCustomViewAdapterProvider(component);
  }

  /**
   * There is no null check here, so a configuration without an adapter yields null, in line with
   * the Nullable annotations on both methods.
   */
  @Nullable
  public static DivCustomViewAdapter provide(DivConfiguration component) {
    return component.getCustomViewAdapter();
  }

  @Override
  @Nullable
  public DivCustomViewAdapter get() {
    return provide(component);
  }
}
