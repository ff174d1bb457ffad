// Stand-in for AppLovin's MaxInterstitialAd: loads and shows from AdStandIn's "MAX" answers.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL, "inter");
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }
}
