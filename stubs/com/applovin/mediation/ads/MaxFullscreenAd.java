// Shared part of the stand-ins for AppLovin's full-screen ads (interstitial, app open, rewarded).
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import standin.AdStandIn;

public abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final String type;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    /** The loaded ad, until it is shown or destroyed. */
    private LoadedMaxAd ad;
    private boolean destroyed;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format, String type) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.type = type;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ad != null;
    }

    public void loadAd() {
        AdStandIn.load("MAX", answers -> {
            if (destroyed) return;
            ad = new LoadedMaxAd(adUnitId, format, answers);
            listener.onAdLoaded(ad);
        }, () -> {
            if (!destroyed) listener.onAdLoadFailed(adUnitId, new MaxError(AdStandIn.NO_FILL, "No fill"));
        });
    }

    /** Display and revenue, then what the format adds, then hide; a failure when nothing is loaded. */
    public void showAd(String placement) {
        LoadedMaxAd shown = ad;
        ad = null;
        AdStandIn.Network answers = shown == null ? null : AdStandIn.show("MAX", type);
        if (answers == null || answers.showFails) {
            MaxAd failed = shown != null ? shown : new LoadedMaxAd(adUnitId, format, null);
            AdStandIn.post(() -> listener.onAdDisplayFailed(failed, new MaxError(AdStandIn.SHOW_FAILED, "Display failed")));
            return;
        }
        AdStandIn.post(() -> {
            listener.onAdDisplayed(shown);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
            whileShowing(shown, answers);
        });
        AdStandIn.post(() -> listener.onAdHidden(shown));
    }

    /** What happens between display and hide: the click, if the network is set to click. */
    void whileShowing(MaxAd shown, AdStandIn.Network answers) {
        if (answers.click) listener.onAdClicked(shown);
    }

    public void destroy() {
        destroyed = true;
        ad = null;
    }
}
