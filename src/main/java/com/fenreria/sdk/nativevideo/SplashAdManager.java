/*
 * Process-wide singleton, created lazily through the holder idiom, that owns one VideoAdManager
 * wired to SplashAdFetcher and passes splash load and cancel calls to it.
 */
package com.fenreria.sdk.nativevideo;

import com.fenreria.sdk.VideoAdConfig;
import com.fenreria.sdk.core.videoad.VideoAdLoadListener;
import com.fenreria.sdk.core.videoad.VideoAdManager;

/**
 * 开屏广告加载逻辑处理
 */
class SplashAdManager {

    private static class SingletonHolder {
        private static final SplashAdManager INSTANCE = new SplashAdManager();
    }

    private final VideoAdManager videoAdManager;

    private SplashAdManager() {

        VideoAdConfig videoAdConfig =
                new VideoAdConfig(
                        0,
                        0,
                        0
                );

        videoAdManager =
                new VideoAdManager(
                        new SplashAdFetcher(), // Splash专用Fetcher
                        videoAdConfig);
    }

    public static SplashAdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * SplashAdImpl calls this after success, failure, timeout and destroy, always with its own
     * load listener.
     */
    public void cancelSplash(String adId, VideoAdLoadListener listener) {
        videoAdManager.cancel(adId, listener);
    }

    public void fetchSplash(String adId, VideoAdLoadListener listener) {
        videoAdManager.load(adId, listener);
    }
}
