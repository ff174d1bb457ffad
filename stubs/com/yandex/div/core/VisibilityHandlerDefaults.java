// Stand-in for the default bodies of DivKit's VisibilityHandler: a visible view is handled, and a visit asks the handler.
package com.yandex.div.core;

import android.view.View;

import com.yandex.div.core.view2.Div2View;

import app.div.model.DivSightAction;

public final class VisibilityHandlerDefaults {
    public static boolean visit(VisibilityHandler handler, Div2View div2View, View target, DivSightAction action) {
        return handler.canHandle(target, action);
    }

    public static boolean canHandle(View target, DivSightAction action) {
        return target.getVisibility() == View.VISIBLE;
    }

    public static VisibilityHandler.Visitor getVisitor(VisibilityHandler handler) {
        return handler::visit;
    }
}
