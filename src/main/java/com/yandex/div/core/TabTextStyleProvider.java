package com.yandex.div.core;

import l.m.e;
import l.m.h;

/**
 * Holds only the configuration. Every get() reads the tab text style from it again through
 * provide().
 */
@e
public final class TabTextStyleProvider implements h<com.yandex.div.internal.widget.tabs.TabTextStyle> {

  private final DivConfiguration component;

  public TabTextStyleProvider(DivConfiguration component) {
    this.component = component;
  }

  public static TabTextStyleProvider create(DivConfiguration component) {
    return new TabTextStyleProvider(component);
  }

  public static com.yandex.div.internal.widget.tabs.TabTextStyle provide(DivConfiguration component) {
    return l.m.q_2.f(component.getTabTextStyle());
  }

  @Override
  public com.yandex.div.internal.widget.tabs.TabTextStyle get() {
    return provide(component);
  }
}
