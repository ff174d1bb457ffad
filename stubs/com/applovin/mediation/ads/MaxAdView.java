// Stand-in for AppLovin's MaxAdView: a real banner view that loads from AdStandIn's "MAX" answers
// and is displayed, with its revenue, while it is loaded and auto-refreshing.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import standin.AdStandIn;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private LoadedMaxAd ad;
    /**
     * Starts false, so a loaded banner is displayed only after startAutoRefresh, whereas AppLovin
     * banners refresh by default.
     */
    private boolean refreshing;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * The placement is dropped in this stub, while AppLovin reports it on the ad.
     */
    public void setPlacement(String placement) {
    }

    public void loadAd() {
        AdStandIn.load("MAX", answers -> {
            ad = new LoadedMaxAd(adUnitId, MaxAdFormat.BANNER, answers);
            listener.onAdLoaded(ad);
            display();
        }, () -> listener.onAdLoadFailed(adUnitId, new MaxError(AdStandIn.NO_FILL, "No fill")));
    }

    public void startAutoRefresh() {
        refreshing = true;
        AdStandIn.post(this::display);
    }

    public void stopAutoRefresh() {
        refreshing = false;
    }

    /** Shows the loaded ad once while refreshing: display, revenue and, if set, the click. */
    private void display() {
        LoadedMaxAd shown = ad;
        if (!refreshing || shown == null) return;
        ad = null;
        AdStandIn.Network answers = AdStandIn.show("MAX", "banner");
        if (answers.showFails) {
            listener.onAdDisplayFailed(shown, new MaxError(AdStandIn.SHOW_FAILED, "Display failed"));
            return;
        }
        listener.onAdDisplayed(shown);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
        if (answers.click) listener.onAdClicked(shown);
    }
}
