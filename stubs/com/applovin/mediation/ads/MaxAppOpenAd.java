// Stand-in for AppLovin's MaxAppOpenAd: loads and shows from AdStandIn's "MAX" answers.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd extends MaxFullscreenAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId, MaxAdFormat.APP_OPEN, "open");
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }
}
