package com.yandex.div.core;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.div.core.annotations.PublicApi;
import com.yandex.div.core.view2.Div2View;

import app.div.model.DivAction;
import app.div.model.DivGallery;
import app.div.model.DivPager;
import app.div.model.DivVisibilityAction;

/**
 * Observer of actions in a Div2View. DEFAULT routes every method through DivActionDispatcher,
 * whose bodies are mostly empty.
 */
@PublicApi
public interface DivActionObserver {

    void onViewIndex(Div2View divView, int path);

    /**
     * With the default bodies this is still reached from onIndexTextImage, which supplies the
     * evaluated action url.
     */
    @Deprecated
    void onIndexTextUri(Div2View divView, int item, @Nullable String text, @Nullable Uri imageUrl);

    /**
     * By default this forwards to onVisibilityAction and drops the text.
     */
    void onVisibilityWithText(Div2View divView, View target, DivVisibilityAction action, String text);

    void onViewImageChange(Div2View divView, View target, DivAction action);

    void onImageFocus(Div2View divView, View target, DivAction event);

    void onVisibilityAction(Div2View divView, View target, DivVisibilityAction action);

    void onViewRelease(Div2View divView);

    void onIndexAction(@NonNull Div2View divView, int path, @NonNull DivAction action);

    /**
     * By default this forwards to onImageEvent and drops the text.
     */
    void onImageTextAction(Div2View divView, View target, DivAction action, String text);

    void onImageAction(Div2View divView, View target, DivAction action);

    void onAlphaAction(Div2View divView, View target, @Nullable Float value);

    /**
     * By default this forwards to onIndexTextUri with the evaluated action url.
     */
    void onIndexTextImage(Div2View divView, int id, @Nullable String text, DivAction action);

    void onImageEvent(Div2View divView, View target, DivAction action);

    void onGalleryAction(Div2View divView, DivGallery action, int position, int offset, @NavigationTargets String value);

    void onSelectAction(Div2View divView, DivPager action, int value, @NavigationTargets String hint);

    void onViewAttached(Div2View divView);

    void onImageToggle(Div2View divView, View target, DivAction action, Boolean enabled);

    void onViewImage(Div2View divView, DivAction event);

    /**
     * By default this forwards to onViewImageChange and drops the text.
     */
    void onImageWithText(Div2View divView, View target, DivAction action, String text);

    /**
     * By default this forwards to onImageFocus and drops the text.
     */
    void onImageTextChange(Div2View divView, View target, DivAction action, String text);

    /**
     * Passes itself to each dispatcher method, so forwarded calls land on this object's own
     * methods. Those end in empty bodies, and DEFAULT reports nothing. Parameter names here differ
     * from the interface, but their positions match.
     */
    DivActionObserver DEFAULT = new DivActionObserver() {

        @Override
        public void onViewIndex(Div2View divView, int path) {
            DivActionDispatcher.onViewIndex(this, divView, path);
        }

        @Override
        public void onIndexTextUri(Div2View divView, int index, String path, Uri value) {
            // Empty in the dispatcher, so the url evaluated by onIndexTextImage goes unused here.
            DivActionDispatcher.onIndexTextUri(this, divView, index, path, value);
        }

        @Override
        public void onViewImageChange(Div2View divView, View target, DivAction scale) {
            DivActionDispatcher.onViewImageChange(this, divView, target, scale);
        }

        @Override
        public void onImageFocus(Div2View divView, View target, DivAction scale) {
            DivActionDispatcher.onImageFocus(this, divView, target, scale);
        }

        @Override
        public void onVisibilityAction(Div2View divView, View target, DivVisibilityAction scale) {
            DivActionDispatcher.onVisibilityAction(this, divView, target, scale);
        }

        @Override
        public void onViewRelease(Div2View divView) {
            DivActionDispatcher.onViewRelease(this, divView);
        }

        @Override
        public void onIndexAction(Div2View divView, int path, DivAction scale) {
            DivActionDispatcher.onIndexAction(this, divView, path, scale);
        }

        @Override
        public void onImageTextAction(Div2View divView, View target, DivAction scale, String value) {
            DivActionDispatcher.onImageTextAction(this, divView, target, scale, value);
        }

        @Override
        public void onImageAction(Div2View divView, View target, DivAction scale) {
            DivActionDispatcher.onImageAction(this, divView, target, scale);
        }

        @Override
        public void onAlphaAction(Div2View divView, View target, Float scale) {
            DivActionDispatcher.onAlphaAction(this, divView, target, scale);
        }

        @Override
        public void onIndexTextImage(Div2View divView, int path, String value, DivAction scale) {
            // Evaluates the action url with the view's resolver, then calls onIndexTextUri on this
            // object.
            DivActionDispatcher.onIndexTextImage(this, divView, path, value, scale);
        }

        @Override
        public void onImageEvent(Div2View divView, View target, DivAction scale) {
            DivActionDispatcher.onImageEvent(this, divView, target, scale);
        }

        @Override
        public void onGalleryAction(Div2View divView, DivGallery scale, int path, int offset, String value) {
            DivActionDispatcher.onGalleryAction(this, divView, scale, path, offset, value);
        }

        @Override
        public void onSelectAction(Div2View divView, DivPager scale, int path, String value) {
            DivActionDispatcher.onSelectAction(this, divView, scale, path, value);
        }

        @Override
        public void onViewAttached(Div2View divView) {
            DivActionDispatcher.onViewAttached(this, divView);
        }

        @Override
        public void onImageToggle(Div2View divView, View target, DivAction scale, Boolean value) {
            DivActionDispatcher.onImageToggle(this, divView, target, scale, value);
        }

        @Override
        public void onViewImage(Div2View divView, DivAction scale) {
            DivActionDispatcher.onViewImage(this, divView, scale);
        }

        @Override
        public void onImageWithText(Div2View divView, View target, DivAction scale, String value) {
            DivActionDispatcher.onImageWithText(this, divView, target, scale, value);
        }

        @Override
        public void onImageTextChange(Div2View divView, View target, DivAction scale, String value) {
            DivActionDispatcher.onImageTextChange(this, divView, target, scale, value);
        }

        @Override
        public void onVisibilityWithText(Div2View divView, View target, DivVisibilityAction scale, String value) {
            DivActionDispatcher.onVisibilityWithText(this, divView, target, scale, value);
        }
    };
}
