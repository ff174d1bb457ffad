/*
 * Splash listener contract: the shared ad callbacks plus a notification when the splash closes.
 */
package com.fenreria.sdk.nativevideo;

import com.fenreria.sdk.core.AdListener;
import com.fenreria.sdk.core.BaseAd;

/**
 * 开屏广告监听接口
 */
public interface SplashAdListener extends AdListener {
    void onAdClosed(BaseAd ad);
}
