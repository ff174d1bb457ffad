// Stand-in for DivKit's VisibilityHandler: decides whether a sight action applies to a view, with a Visitor that asks it.
package com.yandex.div.core;

import android.view.View;

import com.yandex.div.core.view2.Div2View;

import app.div.model.DivSightAction;

public interface VisibilityHandler {
    boolean visit(Div2View div2View, View target, DivSightAction action);

    boolean canHandle(View target, DivSightAction action);

    Visitor getVisitor();

    interface Visitor {
        boolean visit(Div2View div2View, View target, DivSightAction action);
    }
}
