/*
 * Hosts a native ad's media inside one full-size FrameLayout, holding either a single image or a
 * VideoAdView, and sizes that container from the ad's aspect ratio and the current width. bindAd
 * clears and refills the container, but it creates a video view only if the view is already shown;
 * binding while hidden leaves video creation to onShown. onShown and onHidden walk the container's
 * children to resume or pause their media, and the attached flag records which of the two ran
 * last.
 */
package com.fenreria.sdk.nativevideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenreria.sdk.nativead.ImageMediaView;
import com.fenreria.sdk.nativead.NativeAdContent;
import com.fenreria.sdk.nativead.NativeAdView;
import com.fenreria.sdk.model.ImageInfo;
import com.fenreria.sdk.model.VideoInfo;

class NativeMediaView extends NativeAdView {
    private SplashAdImpl adModel;

    private View.OnClickListener clickListener;
    private FrameLayout mediaContainer;

    /**
     * Starts as the screen width and is replaced by the laid-out width in onLayout, which then
     * recomputes the container height.
     */
    private int containerWidth;

    private boolean attached = false;

    public NativeMediaView(Context context) {
        super(context);
        setupViews();
    }

    private void setupViews() {
        containerWidth = getResources().getDisplayMetrics().widthPixels;
        mediaContainer = new FrameLayout(getContext());
        addView(mediaContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Each click reaches whatever listener is stored at that moment, so replacing the listener
     * needs no new registration with the parent class.
     */
    private void dispatchClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Used by onShown so that repeated show events do not stack a second video view over the
     * first.
     */
    private boolean hasVideoChild() {
        int count = mediaContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mediaContainer.getChildAt(i);
            if (view instanceof VideoAdView) {
                return true;
            }
        }
        return false;
    }

    private void updateAspectRatio() {
        if (adModel == null) {
            return;
        }
        if (mediaContainer.getChildCount() == 0) {
            return;
        }
        NativeAdContent adContent = adModel.getNativeAd();
        float ratio = adContent != null ? adContent.getAspectRatio() : 0;
        // A ratio of 0 means the size is unknown, so the container fills its parent; otherwise the
        // height follows the width, e.g. a width of 1080 and a ratio of 1.5 give 720 pixels.
        if (ratio == 0) {
            mediaContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            int height = (int) (containerWidth * 1f / ratio);
            mediaContainer.getLayoutParams().height = height;
        }
    }

    /**
     * Requires adModel to be set, and does nothing unless the bound content is a NativeAdAdapter
     * that carries video info.
     */
    private void addVideoView() {
        NativeAdContent nativeAd = adModel.getNativeAd();
        if (!(nativeAd instanceof NativeAdAdapter)) {
            return;
        }
        VideoInfo videoInfo = ((NativeAdAdapter) nativeAd).getVideoInfo();
        if (videoInfo == null) {
            return;
        }
        VideoAdView videoAdView = new VideoAdView(getContext(), videoInfo);
        mediaContainer.addView(videoAdView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        // Only a width change matters, because the container height is derived from the width
        // alone.
        if (containerWidth != width) {
            containerWidth = width;
            updateAspectRatio();
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        // The parent registers the forwarding lambda, not the caller's listener, so passing null
        // keeps the lambda in place and clicks are simply dropped.
        super.setOnClickListener(view -> dispatchClick(view));
    }

    @Override
    protected void onHidden(float visibility, long visibleMillis) {
        super.onHidden(visibility, visibleMillis);
        attached = false;
        int count = mediaContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mediaContainer.getChildAt(i);
            if (view instanceof VideoAdView) {
                ((VideoAdView) view).pauseVideo();
            } else if (view instanceof ImageMediaView) {
                ((ImageMediaView) view).pause();
            }
        }
    }

    @Override
    protected void onShown() {
        super.onShown();
        attached = true;
        if (adModel != null) {
            NativeAdContent nativeAd = adModel.getNativeAd();
            if (nativeAd != null && nativeAd.hasVideo()) {
                // Builds the video view here for ads bound while hidden, then applies the ratio,
                // which bindAd could not do while the container was empty.
                if (!hasVideoChild()) {
                    addVideoView();
                    updateAspectRatio();
                }
            }
        }
        int count = mediaContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mediaContainer.getChildAt(i);
            if (view instanceof VideoAdView) {
                ((VideoAdView) view).resumeVideo();
            } else if (view instanceof ImageMediaView) {
                ((ImageMediaView) view).resume();
            }
        }
    }

    void bindAd(SplashAdImpl adModel) {
        this.adModel = adModel;
        releaseView();
        // Removing every child first makes each bind show only the new ad's media, with no
        // leftover video or image view.
        mediaContainer.removeAllViews();
        NativeAdContent nativeAd = adModel.getNativeAd();
        if (!(nativeAd instanceof NativeAdAdapter)) {
            return;
        }
        NativeAdAdapter adAdapter = (NativeAdAdapter) nativeAd;
        if (adAdapter.getVideoInfo() != null) {
            if (attached) {
                addVideoView();
            }
        } else {
            ImageInfo[] images = adAdapter.getImages();
            // An image ad without images leaves the container empty and skips the ratio update,
            // but the timeout is still cancelled.
            if (images == null || images.length < 1) {
                cancelTimeout();
                return;
            }

            ImageMediaView imageView = new ImageMediaView(getContext());
            // Only the first image is displayed, even when the ad supplies several.
            imageView.bind(images[0]);
            mediaContainer.addView(imageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Runs after the child is added, because updateAspectRatio does nothing while the
        // container is empty.
        updateAspectRatio();
        cancelTimeout();
    }
}
