package com.yandex.div.core;

import com.yandex.div.core.variables.VariableController;

import l.m.e;
import l.m.h;

/**
 * Nothing is cached here. Every get() reads the variable controller from the configuration through
 * provide().
 */
@e
public final class VariableControllerProvider implements h<VariableController> {

  private final DivConfiguration component;

  public VariableControllerProvider(DivConfiguration component) {
    this.component = component;
  }

  public static VariableControllerProvider create(DivConfiguration component) {
    return new VariableControllerProvider(component);
  }

  public static VariableController provide(DivConfiguration component) {
    return l.m.q_2.f(component.getVariableController());
  }

  @Override
  public VariableController get() {
    return provide(component);
  }
}
