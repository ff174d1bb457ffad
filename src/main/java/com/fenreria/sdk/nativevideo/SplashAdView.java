/*
 * Full-screen splash surface. setup fills it with a media view and a top-right skip button, adds
 * it to the host container and starts the skip countdown. Exposure callbacks inherited from
 * ExposureView pause the countdown and reset impression tracking when the view stops being
 * visible, and restart the countdown when it becomes visible again. Impressions, clicks and the
 * skip or countdown end are not handled here. They are routed to the event listener of the item
 * held by SplashAdImpl, which passes them on to the app listener.
 */
package com.fenreria.sdk.nativevideo;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.fenreria.sdk.AdRequest;
import com.fenreria.sdk.LandingPageAd;
import com.fenreria.sdk.R;
import com.fenreria.sdk.SkipCountdown;
import com.fenreria.sdk.core.AdClickHandler;
import com.fenreria.sdk.core.TrackerReporter;
import com.fenreria.sdk.core.videoad.VideoAdItem;
import com.fenreria.sdk.nativead.ExposureView;
import com.fenreria.sdk.nativead.ImpressionReporter;
import com.fenreria.sdk.nativead.ImpressionTracker;

import java.util.Locale;

class SplashAdView extends ExposureView {

    private View skipView;
    private SplashAdImpl splashAd;
    private ImpressionTracker exposureTracker;
    /**
     * Ensures onAdImpression is raised once per view, even when several trackers fire.
     */
    private boolean impReported = false;

    private int skipSeconds = 4;
    private SkipCountdown countdownTimer;

    public SplashAdView(Context context) {
        super(context);
        setupClick();
    }

    /**
     * A manual skip cancels the countdown and then reports the same close event that the
     * countdown's end reports.
     */
    private void onSkip(View view) {
        stopCountdown();
        notifyAdSkip();
    }

    private View addSkipButton() {
        SkipView skipView;
        {
            skipView = new SkipView(getContext());
            skipView.setBackgroundResource(R.drawable.fenreria_btn_guide_skip);

            // A 37dp square placed 20dp from the top and right edges, converted to pixels for the
            // screen density. At density 2.0 that is 74 by 74 pixels with 40-pixel margins.
            int skipViewSize =
                    (int)
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 37, getResources().getDisplayMetrics());
            int skipViewMargin =
                    (int)
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(skipViewSize, skipViewSize);
            lp.gravity = Gravity.RIGHT | Gravity.TOP;
            lp.topMargin = skipViewMargin;
            lp.rightMargin = skipViewMargin;
            addView(skipView, lp);
        }
        return skipView;
    }

    private void pauseCountdown() {
        if (countdownTimer != null) {
            countdownTimer.pause();
        }
    }

    private void startCountdown() {
        // The timer is created once per setup and reused, so a resume continues the same countdown.
        if (countdownTimer == null) {
            countdownTimer =
                    new SkipCountdown(
                            skipSeconds,
                            new SkipCountdown.Listener() {
                                @Override
                                public void onTick(int sec) {
                                    // Turns the tick value into remaining seconds. With 4 skip
                                    // seconds, a tick of 1 shows 4 and a tick of 4 shows 1.
                                    int countdown = skipSeconds - sec + 1;
                                    if (skipView instanceof SkipView) {
                                        ((SkipView) skipView).setCountdown(countdown);
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // The end of the countdown is treated as a skip and closes the
                                    // ad through the item's event listener.
                                    notifyAdSkip();
                                }
                            });
        }
        countdownTimer.start();
    }

    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Runs from the constructor, so exposureTracker is non-null for every exposure callback,
     * including those that arrive before setup.
     */
    private void setupClick() {
        exposureTracker =
                new ImpressionTracker("normal");

        setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SplashAdView.this.onClick(v);
                    }
                });
    }

    /**
     * The landing page is opened and click trackers are reported only for LandingPageAd requests,
     * but the click event is forwarded for every loaded item.
     */
    private void onClick(View v) {
        if (splashAd == null) {
            return;
        }

        VideoAdItem videoAd = splashAd.getVideoAd();
        if (videoAd == null) {
            return;
        }

        AdRequest request = videoAd.getRequest();
        if (request instanceof LandingPageAd) {
            AdClickHandler.handleClick(getContext(), request);

            String[] clickTrackers = request.getClickTrackers();
            if (clickTrackers != null) {
                TrackerReporter.getInstance().report(clickTrackers);
            }
        }

        if (videoAd.getEventListener() != null) {
            videoAd.getEventListener().onAdClicked(videoAd);
        }
    }

    /**
     * Does nothing until setup has linked a SplashAdImpl that still holds an item.
     */
    private void notifyAdSkip() {
        if (splashAd == null) {
            return;
        }

        VideoAdItem videoAd = splashAd.getVideoAd();
        if (videoAd == null) {
            return;
        }

        if (videoAd.getEventListener() != null) {
            videoAd.getEventListener().onAdClosed(videoAd);
        }
    }

    /**
     * Stops the countdown, then detaches the view from whichever ViewGroup holds it. A view with
     * no parent is left as is.
     */
    public void removeFromParent() {
        stopCountdown();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onExposureProgress(float visibleRatio, long visibleMills) {
        if (splashAd == null) {
            return;
        }

        VideoAdItem videoAd = splashAd.getVideoAd();
        if (videoAd == null) {
            return;
        }

        AdRequest request = videoAd.getRequest();
        if (request == null) {
            return;
        }

        // Whole seconds visible, truncated; for example, 2999 ms gives 2.
        int impTime = (int) visibleMills / 1_000;

        AdRequest.ImpTracker[] impTrackers = request.getImpTrackers();
        if (impTrackers != null) {
            for (int i = 0; i < impTrackers.length; i++) {
                // The key joins the ad ID and the tracker index, so each tracker of an ad is
                // tracked separately. For ad "a7" and its second tracker, the key is "a7:1".
                String impKey = request.getAdId() + ":" + i;
                AdRequest.ImpTracker imp = impTrackers[i];
                // The tracker's URLs are reported only when track returns true for this key and
                // visible ratio.
                if (exposureTracker.track(impKey, imp, visibleRatio)) {
                    String.format(
                            Locale.ENGLISH,
                            "ad imp, impTime: %d, impRate: %f, success: %s",
                            impTime,
                            visibleRatio,
                            imp);

                    ImpressionReporter.getInstance()
                            .report(
                                    impKey,
                                    imp.getUrls());
                    if (!impReported) {
                        if (videoAd.getEventListener() != null) {
                            videoAd.getEventListener().onAdImpression(videoAd);
                        }
                        impReported = true;
                    }
                }
            }
        }
    }

    /**
     * Pauses the countdown and clears the tracker's state when visibility is lost.
     */
    @Override
    public void onExposurePaused(float visibleRatio, long visibleMills) {
        super.onExposurePaused(visibleRatio, visibleMills);

        pauseCountdown();
        exposureTracker.reset();
    }

    /**
     * On resume, raises the impression if none has been raised yet, even without a tracker firing.
     * An existing countdown continues, but none is created before setup.
     */
    @Override
    public void onExposureResumed() {
        super.onExposureResumed();
        exposureTracker.reset();

        if (!impReported && splashAd != null) {
            VideoAdItem videoAd = splashAd.getVideoAd();
            if (videoAd != null && videoAd.getEventListener() != null) {
                videoAd.getEventListener().onAdImpression(videoAd);
                impReported = true;
            }
        }

        if (countdownTimer != null) {
            startCountdown();
        }
    }

    /**
     * Rebuilds all children, so a repeated call replaces the media view and the skip button. The
     * view is removed from any earlier parent before being added to parentView, because Android
     * rejects adding a view that already has a parent.
     */
    public void setup(SplashAdImpl splashAd, ViewGroup parentView, int skipSeconds) {
        this.splashAd = splashAd;

        this.skipSeconds = skipSeconds;
        removeAllViews();

        NativeMediaView nativeMediaView = new NativeMediaView(getContext());
        addView(nativeMediaView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        skipView = addSkipButton();
        skipView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SplashAdView.this.onSkip(v);
                    }
                });

        removeFromParent();
        parentView.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        nativeMediaView.bindAd(splashAd);

        // Cancels any running countdown and starts a new one with this skip duration, so only one
        // timer ticks.
        stopCountdown();
        countdownTimer = null;
        startCountdown();
    }
}
