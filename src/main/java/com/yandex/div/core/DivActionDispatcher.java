/*
 * Holds the method bodies used by DivActionObserver.DEFAULT, with each static method taking the
 * observer as _this. Most bodies are empty. Five forward a text-carrying call to a sibling
 * observer method, and they call it through the interface, so whatever that observer does in the
 * target method is what runs.
 */
package com.yandex.div.core;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.div.core.view2.Div2View;
import com.yandex.div.json.expressions.Expression;

import app.div.model.DivAction;
import app.div.model.DivGallery;
import app.div.model.DivPager;
import app.div.model.DivVisibilityAction;

public final class DivActionDispatcher {

    /**
     * Empty bodies such as this one make the event a no-op for DEFAULT.
     */
    public static void onViewIndex(DivActionObserver _this, Div2View view, int path) {}

    @Deprecated
    public static void onIndexTextUri(DivActionObserver _this, Div2View view, int item, @Nullable String text, @Nullable Uri imageUrl) {}

    /**
     * The text is dropped; only the view, target and action reach onVisibilityAction.
     */
    public static void onVisibilityWithText(DivActionObserver _this, Div2View view, View target, DivVisibilityAction action, String text) {
        _this.onVisibilityAction(view, target, action);
    }

    public static void onViewImageChange(DivActionObserver _this, Div2View view, View target, DivAction action) {}

    public static void onImageFocus(DivActionObserver _this, Div2View view, View target, DivAction event) {}

    public static void onVisibilityAction(DivActionObserver _this, Div2View view, View target, DivVisibilityAction action) {}

    public static void onViewRelease(DivActionObserver _this, Div2View view) {}

    public static void onIndexAction(DivActionObserver _this, @NonNull Div2View view, int path, @NonNull DivAction action) {}

    /**
     * The text is dropped, and the call continues as onImageEvent on the same observer.
     */
    public static void onImageTextAction(DivActionObserver _this, Div2View view, View target, DivAction action, String text) {
        _this.onImageEvent(view, target, action);
    }

    public static void onImageAction(DivActionObserver _this, Div2View view, View target, DivAction action) {}

    public static void onAlphaAction(DivActionObserver _this, Div2View view, View target, @Nullable Float value) {}

    /**
     * Turns an action into the deprecated URI callback. When action.url is present, it is
     * evaluated with the view's expression resolver, so the observer gets a resolved Uri. With no
     * url it gets null, while id and text pass through unchanged.
     */
    public static void onIndexTextImage(DivActionObserver _this, Div2View view, int id, @Nullable String text, DivAction action) {
        Expression<Uri> imageUrl = action.url;
        _this.onIndexTextUri(view, id, text, imageUrl != null ? imageUrl.evaluate(view.getExpressionResolver()) : null);
    }

    public static void onImageEvent(DivActionObserver _this, Div2View view, View target, DivAction action) {}

    public static void onGalleryAction(DivActionObserver _this, Div2View view, DivGallery action, int position, int offset, @NavigationTargets String value) {}

    public static void onSelectAction(DivActionObserver _this, Div2View view, DivPager action, int value, @NavigationTargets String hint) {}

    public static void onViewAttached(DivActionObserver _this, Div2View view) {}

    public static void onImageToggle(DivActionObserver _this, Div2View view, View target, DivAction action, Boolean enabled) {}

    public static void onViewImage(DivActionObserver _this, Div2View view, DivAction event) {}

    /**
     * The text is dropped, and the call continues as onViewImageChange.
     */
    public static void onImageWithText(DivActionObserver _this, Div2View view, View target, DivAction action, String text) {
        _this.onViewImageChange(view, target, action);
    }

    /**
     * The text is dropped, and the call continues as onImageFocus.
     */
    public static void onImageTextChange(DivActionObserver _this, Div2View view, View target, DivAction action, String text) {
        _this.onImageFocus(view, target, action);
    }
}
