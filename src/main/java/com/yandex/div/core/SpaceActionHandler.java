/*
 * Backs ActionHandler.DEFAULT: it creates a Space in the context of the Div2View, keeps no
 * reference to it and never calls the callback.
 */
package com.yandex.div.core;

import android.widget.Space;

import com.yandex.div.core.view2.Div2View;

import app.div.model.DivCustomAction;

public final class SpaceActionHandler {

    public static void handleAction(DivCustomAction action, Div2View view, ActionHandler.ViewActionCallback callback) {
        new Space(view.getContext());
    }
}
