package com.yandex.div.core;

import com.yandex.div.core.extension.DivExtensionHandler;

import java.util.List;

import l.m.e;
import l.m.h;

/**
 * Every get() returns the configuration's extension handler list through provide(). This class
 * makes no copy of the list and does not cache it.
 */
@e
public final class DivExtensionsProvider implements h<List<? extends DivExtensionHandler>> {

  private final DivConfiguration component;

  public DivExtensionsProvider(DivConfiguration component) {
    this.component = component;
  }

  public static DivExtensionsProvider create(DivConfiguration component) {
    return new DivExtensionsProvider(component);
  }

  public static List<? extends DivExtensionHandler> provide(DivConfiguration component) {
    return l.m.q_2.f(component.getExtensionHandlers());
  }

  @Override
  public List<? extends DivExtensionHandler> get() {
    return provide(component);
  }
}
