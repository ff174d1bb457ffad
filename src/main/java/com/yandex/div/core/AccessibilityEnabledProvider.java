/*
 * Dagger factory for the accessibility flag of a DivConfiguration; each get() calls the static
 * provide(), which reads isAccessibilityEnabled() again with nothing cached.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AccessibilityEnabledProvider implements Factory<Boolean> {

  private final DivConfiguration component;

  public AccessibilityEnabledProvider(DivConfiguration component) {
    this.component = component;
  }

  public static AccessibilityEnabledProvider create(DivConfiguration component) {
    return new AccessibilityEnabledProvider(component);
  }

  public static boolean provide(DivConfiguration component) {
    return component.isAccessibilityEnabled();
  }

  @Override
  public Boolean get() {
    // The primitive from provide() is autoboxed here to satisfy Factory<Boolean>.
    return provide(component);
  }
}
