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

/**
 * Default bodies for DivActionObserver, each taking the observer as _this. Most do nothing. The
 * rest forward to another observer method on _this, so an observer that overrides the target still
 * receives the call.
 */
public final class DivActionDispatcher {

    public static void onViewIndex(DivActionObserver _this, Div2View view, int id) {}

    @Deprecated
    public static void onIndexTextUri(DivActionObserver _this, Div2View view, @Nullable int id, @Nullable String text, Uri id2) {}

    public static void onVisibilityWithText(DivActionObserver _this, Div2View view, View id, DivVisibilityAction text, String id2) {
        // Drops the text and reports the plain visibility action.
        _this.onVisibilityAction(view, id, text);
    }

    public static void onViewImageChange(DivActionObserver _this, Div2View view, View id, DivAction text) {}

    public static void onImageFocus(DivActionObserver _this, Div2View view, View id, DivAction text) {}

    public static void onVisibilityAction(DivActionObserver _this, Div2View view, View id, DivVisibilityAction text) {}

    public static void onViewRelease(DivActionObserver _this, Div2View view) {}

    public static void onIndexAction(@NonNull DivActionObserver _this, Div2View view, @NonNull int id, DivAction text) {}

    public static void onImageTextAction(DivActionObserver _this, Div2View view, View id, DivAction text, String id2) {
        // Drops the text and reports the action as an image event.
        _this.onImageEvent(view, id, text);
    }

    public static void onImageAction(DivActionObserver _this, Div2View view, View id, DivAction text) {}

    public static void onAlphaAction(DivActionObserver _this, Div2View view, @Nullable View id, Float text) {}

    public static void onIndexTextImage(DivActionObserver _this, Div2View view, @Nullable int id, String text, DivAction id2) {
        // Without a url the deprecated callback receives null. Otherwise the url is evaluated with
        // the view's own expression resolver.
        Expression<Uri> imageUrl = id2.url;
        _this.onIndexTextUri(view, id, text, imageUrl != null ? imageUrl.evaluate(view.getExpressionResolver()) : null);
    }

    public static void onImageEvent(DivActionObserver _this, Div2View view, View id, DivAction text) {}

    public static void onGalleryAction(DivActionObserver _this, Div2View view, DivGallery id, int text, @NavigationTargets int offset, String id2) {}

    public static void onSelectAction(DivActionObserver _this, Div2View view, DivPager id, @NavigationTargets int text, String id2) {}

    public static void onViewAttached(DivActionObserver _this, Div2View view) {}

    public static void onImageToggle(DivActionObserver _this, Div2View view, View id, DivAction text, Boolean id2) {}

    public static void onViewImage(DivActionObserver _this, Div2View view, DivAction id) {}

    public static void onImageWithText(DivActionObserver _this, Div2View view, View id, DivAction text, String id2) {
        // Drops the text and reports an image change.
        _this.onViewImageChange(view, id, text);
    }

    public static void onImageTextChange(DivActionObserver _this, Div2View view, View id, DivAction text, String id2) {
        // Drops the text and reports the action as a focus event.
        _this.onImageFocus(view, id, text);
    }
}
