/*
 * Dagger factory that supplies the TabTextStyle of a DivConfiguration; get() delegates to the
 * static provide(), which reads the configuration getter again on every request.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class TabTextStyleProvider implements Factory<com.yandex.div.internal.widget.tabs.TabTextStyle> {

  private final DivConfiguration component;

  public TabTextStyleProvider(DivConfiguration component) {
    this.component = component;
  }

  public static TabTextStyleProvider create(DivConfiguration component) {
    return new TabTextStyleProvider(component);
  }

  public static com.yandex.div.internal.widget.tabs.TabTextStyle provide(DivConfiguration component) {
    // checkNotNullFromProvides throws a NullPointerException when the configuration returns null,
    // so a missing tab text style fails at injection time.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getTabTextStyle());
  }

  @Override
  public com.yandex.div.internal.widget.tabs.TabTextStyle get() {
    return provide(component);
  }
}
