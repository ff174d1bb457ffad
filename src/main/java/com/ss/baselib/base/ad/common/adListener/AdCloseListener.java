package com.ss.baselib.base.ad.common.adListener;

/**
 * Told when an interstitial ends: true when the ad was shown and closed, false when none showed.
 */
public interface AdCloseListener {
    /**
     * Both values end the ad step; only fromAd tells whether one showed.
     */
    void adClose(boolean fromAd);
}
