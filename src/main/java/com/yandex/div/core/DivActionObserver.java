/*
 * Receives index, image, visibility, alpha, gallery, pager and lifecycle events tied to a
 * Div2View. DEFAULT overrides every method by handing itself to the matching DivActionDispatcher
 * method. A call there either stops at once or is rerouted once to a sibling method without the
 * text argument, which then stops. The gallery and select callbacks carry a direction string
 * marked with NavigationTargets, whose constants are "next" and "back".
 */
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

@PublicApi
public interface DivActionObserver {

    void onViewIndex(Div2View divView, int path);

    /**
     * Although deprecated, this is still where DEFAULT's onIndexTextImage ends, with the URL
     * already resolved from the action; imageUrl is null when the action has no url.
     */
    @Deprecated
    void onIndexTextUri(Div2View divView, int item, @Nullable String text, @Nullable Uri imageUrl);

    /**
     * In DEFAULT the text is discarded, and the call is passed to onVisibilityAction on the same
     * object.
     */
    void onVisibilityWithText(Div2View divView, View target, DivVisibilityAction action, String text);

    void onViewImageChange(Div2View divView, View target, DivAction action);

    void onImageFocus(Div2View divView, View target, DivAction event);

    void onVisibilityAction(Div2View divView, View target, DivVisibilityAction action);

    void onViewRelease(Div2View divView);

    void onIndexAction(@NonNull Div2View divView, int path, @NonNull DivAction action);

    /**
     * In DEFAULT this continues as onImageEvent with the text discarded.
     */
    void onImageTextAction(Div2View divView, View target, DivAction action, String text);

    void onImageAction(Div2View divView, View target, DivAction action);

    /**
     * value may be null, so an implementation has to cope with a missing number.
     */
    void onAlphaAction(Div2View divView, View target, @Nullable Float value);

    /**
     * In DEFAULT this becomes an onIndexTextUri call, with id and text unchanged and the url taken
     * from the action.
     */
    void onIndexTextImage(Div2View divView, int id, @Nullable String text, DivAction action);

    void onImageEvent(Div2View divView, View target, DivAction action);

    /**
     * value is marked with NavigationTargets, so it is meant to hold "next" or "back".
     */
    void onGalleryAction(Div2View divView, DivGallery action, int position, int offset, @NavigationTargets String value);

    /**
     * hint carries the same NavigationTargets direction as value does in the gallery callback.
     */
    void onSelectAction(Div2View divView, DivPager action, int value, @NavigationTargets String hint);

    void onViewAttached(Div2View divView);

    void onImageToggle(Div2View divView, View target, DivAction action, Boolean enabled);

    void onViewImage(Div2View divView, DivAction event);

    /**
     * In DEFAULT this continues as onViewImageChange with the text discarded.
     */
    void onImageWithText(Div2View divView, View target, DivAction action, String text);

    /**
     * In DEFAULT this continues as onImageFocus with the text discarded.
     */
    void onImageTextChange(Div2View divView, View target, DivAction action, String text);

    /**
     * Passes itself to each dispatcher method, so forwarded calls land on this object's own
     * methods. Those end in empty bodies, and DEFAULT reports nothing.
     */
    DivActionObserver DEFAULT = new DivActionObserver() {

        @Override
        public void onViewIndex(Div2View divView, int path) {
            // Like most overrides here, this reaches an empty dispatcher body, so the event is
            // ignored.
            DivActionDispatcher.onViewIndex(this, divView, path);
        }

        @Override
        public void onIndexTextUri(Div2View divView, int item, String text, Uri imageUrl) {
            DivActionDispatcher.onIndexTextUri(this, divView, item, text, imageUrl);
        }

        @Override
        public void onViewImageChange(Div2View divView, View target, DivAction action) {
            DivActionDispatcher.onViewImageChange(this, divView, target, action);
        }

        @Override
        public void onImageFocus(Div2View divView, View target, DivAction event) {
            DivActionDispatcher.onImageFocus(this, divView, target, event);
        }

        @Override
        public void onVisibilityAction(Div2View divView, View target, DivVisibilityAction action) {
            DivActionDispatcher.onVisibilityAction(this, divView, target, action);
        }

        @Override
        public void onViewRelease(Div2View divView) {
            DivActionDispatcher.onViewRelease(this, divView);
        }

        @Override
        public void onIndexAction(Div2View divView, int path, DivAction action) {
            DivActionDispatcher.onIndexAction(this, divView, path, action);
        }

        @Override
        public void onImageTextAction(Div2View divView, View target, DivAction action, String text) {
            // Re-enters this.onImageEvent, whose dispatcher body is empty, so the chain stops
            // after one hop.
            DivActionDispatcher.onImageTextAction(this, divView, target, action, text);
        }

        @Override
        public void onImageAction(Div2View divView, View target, DivAction action) {
            DivActionDispatcher.onImageAction(this, divView, target, action);
        }

        @Override
        public void onAlphaAction(Div2View divView, View target, Float value) {
            DivActionDispatcher.onAlphaAction(this, divView, target, value);
        }

        @Override
        public void onIndexTextImage(Div2View divView, int id, String text, DivAction action) {
            // The url of the action is evaluated inside the dispatcher before this.onIndexTextUri
            // runs, so the expression resolver of divView must be usable here.
            DivActionDispatcher.onIndexTextImage(this, divView, id, text, action);
        }

        @Override
        public void onImageEvent(Div2View divView, View target, DivAction action) {
            DivActionDispatcher.onImageEvent(this, divView, target, action);
        }

        @Override
        public void onGalleryAction(Div2View divView, DivGallery action, int position, int offset, String value) {
            DivActionDispatcher.onGalleryAction(this, divView, action, position, offset, value);
        }

        @Override
        public void onSelectAction(Div2View divView, DivPager action, int value, String hint) {
            DivActionDispatcher.onSelectAction(this, divView, action, value, hint);
        }

        @Override
        public void onViewAttached(Div2View divView) {
            DivActionDispatcher.onViewAttached(this, divView);
        }

        @Override
        public void onImageToggle(Div2View divView, View target, DivAction action, Boolean enabled) {
            DivActionDispatcher.onImageToggle(this, divView, target, action, enabled);
        }

        @Override
        public void onViewImage(Div2View divView, DivAction event) {
            DivActionDispatcher.onViewImage(this, divView, event);
        }

        @Override
        public void onImageWithText(Div2View divView, View target, DivAction action, String text) {
            // Re-enters this.onViewImageChange, which ends in an empty dispatcher body.
            DivActionDispatcher.onImageWithText(this, divView, target, action, text);
        }

        @Override
        public void onImageTextChange(Div2View divView, View target, DivAction action, String text) {
            DivActionDispatcher.onImageTextChange(this, divView, target, action, text);
        }

        @Override
        public void onVisibilityWithText(Div2View divView, View target, DivVisibilityAction action, String text) {
            // Re-enters this.onVisibilityAction, which ends in an empty dispatcher body.
            DivActionDispatcher.onVisibilityWithText(this, divView, target, action, text);
        }
    };
}
