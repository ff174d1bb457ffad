package com.yandex.div.core;

import android.view.View;

import androidx.annotation.NonNull;

import com.yandex.div.core.view2.Div2View;

import app.div.model.DivCustomAction;

/**
 * Handler for custom actions.
 *
 * By default custom actions are ignored.
 */
@Deprecated
public interface ActionHandler {
    /**
     * Handles custom action.
     *
     * @param action  action to be handled.
     * @param view    Div2View the action belongs to.
     */
    void handleAction(
            @NonNull DivCustomAction action,
            @NonNull Div2View view,
            @NonNull ViewActionCallback resultCallback
    );

    /**
     * Callback that receives the view once {@link ActionHandler} has handled an action.
     */
    interface ViewActionCallback {
        void onAction(@NonNull View view);
    }

    /**
     * The default handler ignores every custom action and never invokes the result callback,
     * because SpaceActionHandler uses neither of them.
     */
    ActionHandler DEFAULT = SpaceActionHandler::handleAction;
}
