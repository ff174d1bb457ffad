/*
 * Dagger factory that supplies the ExpressionResolver of a DivConfiguration; get() delegates to
 * the static provide(), which reads the configuration getter on every request.
 */
package com.yandex.div.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ExpressionResolverProvider implements Factory<com.yandex.div.expression.ExpressionResolver> {

  private final DivConfiguration component;

  public ExpressionResolverProvider(DivConfiguration component) {
    this.component = component;
  }

  public static ExpressionResolverProvider create(DivConfiguration component) {
    return new ExpressionResolverProvider(component);
  }

  public static com.yandex.div.expression.ExpressionResolver provide(DivConfiguration component) {
    // checkNotNullFromProvides throws a NullPointerException when the configuration returns null,
    // so expression resolution never starts without a resolver.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getExpressionResolver());
  }

  @Override
  public com.yandex.div.expression.ExpressionResolver get() {
    return provide(component);
  }
}
