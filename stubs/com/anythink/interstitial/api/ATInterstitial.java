// Stand-in for TopOn's ATInterstitial: loads from AdStandIn's "TOPON" answers, shows by calling its listener.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

import standin.AdStandIn;

public class ATInterstitial extends ATBaseAd {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId, "Interstitial", "inter");
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load(Context context) {
        load(() -> listener.onInterstitialAdLoaded(), error -> listener.onInterstitialAdLoadFail(error));
    }

    /** Show, video start, the click if set, video end, then close; nothing when no ad is loaded. */
    public void show(Activity activity) {
        ATAdInfo info = startShow();
        if (info == null) return;
        AdStandIn.Network answers = AdStandIn.network("TOPON");
        if (answers.showFails) {
            AdStandIn.post(() -> listener.onInterstitialAdVideoError(new AdError(AdStandIn.SHOW_FAILED, "Show failed")));
            return;
        }
        AdStandIn.post(() -> {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
            if (answers.click) listener.onInterstitialAdClicked(info);
            listener.onInterstitialAdVideoEnd(info);
        });
        AdStandIn.post(() -> listener.onInterstitialAdClose(info));
    }
}
