/*
 * Singleton VisibilityHandler, reachable only through INSTANCE because the constructor is private;
 * every method delegates to VisibilityHandlerDefaults.
 */
package com.yandex.div.core;

import android.view.View;

import com.yandex.div.core.view2.Div2View;

import app.div.model.DivSightAction;

public final class DefaultVisibilityHandler implements VisibilityHandler {
  public static final DefaultVisibilityHandler INSTANCE = new DefaultVisibilityHandler();

  private DefaultVisibilityHandler() {
  }

  @Override
  public boolean visit(Div2View div2View, View target, DivSightAction action) {
    // visit and getVisitor pass this handler along, while canHandle needs only the target and the
    // action.
    return VisibilityHandlerDefaults.visit(this, div2View, target, action);
  }

  @Override
  public final boolean canHandle(View target, DivSightAction action) {
    return VisibilityHandlerDefaults.canHandle(target, action);
  }

  @Override
  public Visitor getVisitor() {
    return VisibilityHandlerDefaults.getVisitor(this);
  }
}
