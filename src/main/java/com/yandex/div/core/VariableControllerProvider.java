/*
 * Dagger factory that supplies the VariableController of a DivConfiguration; get() delegates to
 * the static provide(), which reads the configuration getter again on every request.
 */
package com.yandex.div.core;

import com.yandex.div.core.variables.VariableController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class VariableControllerProvider implements Factory<VariableController> {

  private final DivConfiguration component;

  public VariableControllerProvider(DivConfiguration component) {
    this.component = component;
  }

  public static VariableControllerProvider create(DivConfiguration component) {
    return new VariableControllerProvider(component);
  }

  public static VariableController provide(DivConfiguration component) {
    // checkNotNullFromProvides throws a NullPointerException when the configuration returns null,
    // so a missing variable controller fails at injection time.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getVariableController());
  }

  @Override
  public VariableController get() {
    return provide(component);
  }
}
