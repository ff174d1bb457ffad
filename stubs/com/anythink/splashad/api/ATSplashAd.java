// Stand-in for TopOn's ATSplashAd: loads from AdStandIn's "TOPON" answers, shows a plain view in the
// given container while its listener is called.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;

import standin.AdStandIn;

public class ATSplashAd extends ATBaseAd {
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        super(placementId, "Splash", "open");
        this.listener = listener;
    }

    public void loadAd() {
        load(() -> listener.onAdLoaded(false), error -> listener.onNoAdError(error));
    }

    /** Show and the click if set, then dismiss; nothing when no ad is loaded or the show fails. */
    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = startShow();
        AdStandIn.Network answers = AdStandIn.network("TOPON");
        if (info == null || answers.showFails) return;
        View ad = container == null ? null : new View(container.getContext());
        AdStandIn.post(() -> {
            if (ad != null) container.addView(ad);
            listener.onAdShow(info);
            if (answers.click) listener.onAdClick(info);
        });
        AdStandIn.post(() -> {
            if (ad != null) container.removeView(ad);
            listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
    }
}
