package com.yandex.div.core;

import l.m.e;
import l.m.h;

/**
 * Holds only the configuration. Each get() fetches the expression resolver anew through provide(),
 * with no caching.
 */
@e
public final class ExpressionResolverProvider implements h<com.yandex.div.expression.ExpressionResolver> {

  private final DivConfiguration component;

  public ExpressionResolverProvider(DivConfiguration component) {
    this.component = component;
  }

  public static ExpressionResolverProvider create(DivConfiguration component) {
    return new ExpressionResolverProvider(component);
  }

  public static com.yandex.div.expression.ExpressionResolver provide(DivConfiguration component) {
    return l.m.q_2.f(component.getExpressionResolver());
  }

  @Override
  public com.yandex.div.expression.ExpressionResolver get() {
    return provide(component);
  }
}
