/*
 * Drives one splash ad unit through loading, showing and teardown. loadAd checks the unit filter
 * and an in-flight flag. It then either starts SDK initialization and waits on initListener, or
 * asks SplashAdManager to fetch at once. A 120-second RxJava timer bounds each attempt. Load
 * outcomes arrive on videoAdListener, which stores the item, stops the timer and unregisters from
 * the manager and the SDK. videoAdEventListener forwards close, click, impression and show-error
 * events, but only for the item currently held. show validates state and posts creation of a
 * SplashAdView to the parent view.
 */
package com.fenreria.sdk.nativevideo;

import android.app.Activity;
import android.view.ViewGroup;

import com.fenreria.sdk.core.AdError;
import com.fenreria.sdk.core.BaseAd;
import com.fenreria.sdk.core.InitListener;
import com.fenreria.sdk.core.SdkConfig;
import com.fenreria.sdk.core.SdkCore;
import com.fenreria.sdk.core.SdkLogger;
import com.fenreria.sdk.core.videoad.VideoAdEventListener;
import com.fenreria.sdk.core.videoad.VideoAdItem;
import com.fenreria.sdk.core.videoad.VideoAdLoadListener;
import com.fenreria.sdk.nativead.NativeAdContent;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

class SplashAdImpl implements SplashAd2, BaseAd {

    private final String adId;

    /**
     * The currently loaded item. It is null before a load, after a close or show error, and after
     * destroy, and hasAd looks only at this field.
     */
    private VideoAdItem videoAd;

    private NativeAdContent nativeAd;

    private SplashAdListener listener;

    private SplashAdView splashAdView;

    /**
     * True from requestLoad until success, failure, timeout or destroy. It blocks overlapping
     * loadAd calls, and it makes callbacks arriving after the attempt has ended be ignored.
     */
    private boolean loading = false;

    private Disposable timeoutTask;

    public SplashAdImpl(String adId) {
        this.adId = adId;
    }

    /**
     * Cancels any earlier timer first, so at most one timeout is pending. Observable.timer emits
     * on RxJava's computation scheduler by default, so onTimeout runs off the main thread.
     */
    private void startTimeout() {
        cancelTimeout();

        timeoutTask =
                Observable.timer(120L, TimeUnit.SECONDS)
                        .subscribe(aLong -> onTimeout(aLong));
    }

    private void cancelTimeout() {
        if (timeoutTask != null) {
            timeoutTask.dispose();
            timeoutTask = null;
        }
    }

    /**
     * Does nothing if the attempt has already ended. Otherwise it ends the attempt, detaches both
     * listeners so that a late result is dropped, and reports TIMEOUT only if no ad was stored.
     */
    private void onTimeout(Long ignored) {
        if (!isLoading()) {
            return;
        }

        loading = false;
        timeoutTask = null;

        SdkCore.getInstance().removeInitListener(initListener);
        SplashAdManager.getInstance().cancelSplash(adId, videoAdListener);
        if ((!hasAd())) {
            notifyError(SplashError.TIMEOUT);
        }
    }

    /**
     * Refuses to replace an item that is on screen. Otherwise it clears the old item before
     * loading, because the load callbacks ignore results while hasAd is true.
     */
    private void requestLoad() {

        if (videoAd != null && videoAd.isShowing()) {
            notifyError(new SplashError(SplashError.CODE_AD_SHOWING, "Ad is showing"));
            return;
        }

        videoAd = null;

        loading = true;

        // Without an initialized SDK the fetch is deferred: initListener calls requestLoad again
        // once init completes. The timer therefore covers the wait for init as well as the fetch.
        if (!SdkCore.isInitialized()) {
            SdkCore.getInstance().init();
            startTimeout();
            SdkCore.getInstance().addInitListener(initListener);
        } else {
            startTimeout();
            SplashAdManager.getInstance().fetchSplash(adId, videoAdListener);
        }
    }

    /**
     * 是否正在拉取广告
     *
     * @return true 如果广告开始拉取, 在广告拉取成功或者失败后会返回false
     */
    private boolean isLoading() {
        return loading;
    }

    protected void notifyError(SplashError error) {
        // The listener is read once into a local, so a concurrent setListener or destroy cannot
        // null it between the check and the call.
        SplashAdListener localListener = listener;
        if (localListener != null) {
            localListener.onAdLoadFailed(this, error);
        }
    }

    protected void notifyShowError(SplashError error) {
        SplashAdListener localListener = listener;
        if (localListener != null) {
            localListener.onAdShowError(this, error);
        }
    }

    protected void notifyLoaded() {
        SplashAdListener localListener = listener;
        if (localListener != null) {
            localListener.onAdLoaded(this);
        }
    }

    protected void notifyImpression() {
        SplashAdListener localListener = listener;
        if (localListener != null) {
            localListener.onAdImpression(this);
        }
    }

    @Override
    public boolean hasAd() {
        return videoAd != null;
    }

    /**
     * Requires a loaded item; show and isReady call it only after hasAd has returned true.
     */
    @Override
    public boolean isExpired() {
        return !videoAd.isValid();
    }

    @Override
    public void show(Activity ignored, ViewGroup parentView) {
        // The do-while(false) lets each failed check report its error and break out. At most one
        // show error is sent, and the view is attached only when the SDK is initialized and the
        // item is loaded and still valid. The activity argument is unused; the view takes its
        // context from parentView.
        do {
            if (!SdkCore.isInitialized()) {
                notifyShowError(SplashError.NOT_INITIALIZED);
                break;
            }

            if (!hasAd()) {
                SplashError error = new SplashError(SplashError.CODE_NOT_FILL, "Ad is not loaded.");
                notifyShowError(error);
                break;
            }

            if (isExpired()) {
                notifyShowError(SplashError.INVALID);

                break;
            }

            attachView(parentView);

        } while (false);

    }

    /**
     * Both callbacks drop a result when an ad is already stored or no load is in flight, so only
     * the first outcome of the current attempt counts.
     */
    private final VideoAdLoadListener videoAdListener =
            new VideoAdLoadListener() {
                @Override
                public void onLoadFailed(AdError error) {
                    if (hasAd()) {
                        return;
                    }
                    if (!SplashAdImpl.this.isLoading()) {
                        return;
                    }
                    SplashAdImpl.this.loading = false;

                    cancelTimeout();
                    SdkCore.getInstance().removeInitListener(initListener);
                    // Unregisters from the manager and the SDK on failure too, just as success and
                    // timeout do.
                    SplashAdManager.getInstance().cancelSplash(adId, videoAdListener);
                    SplashAdImpl.this.notifyError(new SplashError(error));
                }

                @Override
                public void onLoaded(VideoAdItem ad) {
                    if (hasAd()) {
                        return;
                    }
                    if (!SplashAdImpl.this.isLoading()) {
                        return;
                    }
                    SplashAdImpl.this.loading = false;

                    cancelTimeout();
                    // Storing the item before notifying means hasAd and getId already reflect it
                    // inside the listener's onAdLoaded.
                    videoAd = ad;
                    videoAd.setEventListener(videoAdEventListener);
                    nativeAd =
                            new NativeAdAdapter(ad.getRequest());

                    SdkCore.getInstance().removeInitListener(initListener);
                    SplashAdManager.getInstance().cancelSplash(adId, videoAdListener);
                    SplashAdImpl.this.notifyLoaded();
                }
            };

    /**
     * Every event except onAdEnded is ignored unless it refers to the item currently held, so
     * events from a replaced item never reach the listener.
     */
    private final VideoAdEventListener videoAdEventListener =
            new VideoAdEventListener() {
                @Override
                public void onAdClosed(VideoAdItem videoAd) {
                    if (!hasAd()) {
                        return;
                    }
                    if (SplashAdImpl.this.videoAd != videoAd) {
                        return;
                    }

                    // Cleared before notifying, so hasAd is already false in the listener's
                    // onAdClosed and a new loadAd from there can proceed.
                    SplashAdImpl.this.videoAd = null;

                    if (listener != null) {
                        listener.onAdClosed(SplashAdImpl.this);
                    }

                }

                @Override
                public void onAdEnded(VideoAdItem videoAd) {
                    if (!hasAd()) {
                        return;
                    }
                }

                @Override
                public void onAdImpression(VideoAdItem videoAd) {
                    if (!hasAd()) {
                        return;
                    }
                    if (SplashAdImpl.this.videoAd != videoAd) {
                        return;
                    }

                    notifyImpression();
                }

                @Override
                public void onAdClicked(VideoAdItem videoAd) {
                    if (!hasAd()) {
                        return;
                    }
                    if (SplashAdImpl.this.videoAd != videoAd) {
                        return;
                    }

                    if (listener != null) {
                        listener.onAdClicked(SplashAdImpl.this);
                    }

                }

                @Override
                public void onAdShowError(VideoAdItem videoAd, AdError error) {
                    if (!hasAd()) {
                        return;
                    }
                    if (SplashAdImpl.this.videoAd != videoAd) {
                        return;
                    }

                    SplashAdImpl.this.videoAd = null;
                    notifyShowError(new SplashError(error));

                }
            };

    /**
     * If a load is still pending after SDK init, requestLoad runs again. It now takes the
     * initialized branch and starts a fresh timer.
     */
    private final InitListener initListener =
            new InitListener() {
                @Override
                public void onInitialized() {

                    if (!isLoading()) {
                        return;
                    }

                    cancelTimeout();
                    requestLoad();
                }
            };

    /**
     * Marks the item as showing at once, so a loadAd issued before the posted runnable runs is
     * refused with CODE_AD_SHOWING. The view is then built from the parent's message queue.
     */
    private void attachView(final ViewGroup parentView) {

        if (SdkCore.getInstance().getContext() == null) {
            SplashError noContextError =
                    new SplashError(
                            SplashError.CODE_NOT_FILL, "Sdk initialize error, context is null.");
            notifyShowError(noContextError);
            return;
        }

        videoAd.setShowing(true);
        parentView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Removes any earlier view of this ad, so repeated show calls leave a
                        // single SplashAdView.
                        releaseView();

                        // Defaults to 4 seconds when settings are missing or report 0. For
                        // example, a configured 6 gives a 6-second countdown.
                        int skipSec = 4;
                        if (SdkConfig.getInstance().adSettings != null
                                && SdkConfig.getInstance().adSettings.getSplashSettings() != null) {
                            int skip = SdkConfig.getInstance().adSettings.getSplashSettings().getSkipSeconds();
                            if (skip != 0) {
                                skipSec = skip;
                            }
                        }
                        splashAdView = new SplashAdView(parentView.getContext());
                        splashAdView.setup(SplashAdImpl.this, parentView, skipSec);
                    }
                });
    }

    /**
     * Tears down the view, listener and item first, then the manager registration, the timer and
     * the init listener. It leaves loading false so a later loadAd can start again.
     */
    @Override
    public void destroy() {
        releaseView();
        this.listener = null;
        this.videoAd = null;

        SplashAdManager.getInstance().cancelSplash(adId, videoAdListener);

        // 关闭timer，移除初始化监听
        cancelTimeout();
        SdkCore.getInstance().removeInitListener(initListener);
        loading = false;
    }

    @Override
    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void releaseView() {
        SplashAdView view = splashAdView;
        if (view != null) {
            view.removeFromParent();
        }
        splashAdView = null;
    }

    @Override
    public String getId() {
        return videoAd != null ? videoAd.getId() : null;
    }

    @Override
    public String getUnitId() {
        return adId;
    }

    protected VideoAdItem getVideoAd() {
        return videoAd;
    }

    public NativeAdContent getNativeAd() {
        return nativeAd;
    }

    @Override
    public boolean isReady() {
        return hasAd() && !isExpired();
    }

    /**
     * Synchronized, so two callers cannot both pass the loading check and start two requests. A
     * unit rejected by the configured filter fails at once with INVALID_UNIT_ID; with no filter
     * set, every unit is allowed.
     */
    @Override
    public synchronized void loadAd() {

        // 单元 ID 校验未通过时直接回调失败
        if (SdkConfig.getInstance().unitFilter != null && !SdkConfig.getInstance().unitFilter.isAllowed(getUnitId())) {
            SplashError invalidUnitIdError = SplashError.INVALID_UNIT_ID;

            SdkLogger.log("SplashAd", "loadAd fail: " + invalidUnitIdError);

            notifyError(invalidUnitIdError);
            return;
        }

        if (isLoading()) {
            SdkLogger.log("SplashAd", "loadAd, is loading, skip.");
            return;
        }

        requestLoad();
    }
}
