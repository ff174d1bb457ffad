// Stand-in for AppLovin's MaxRewardedAd: one per unit id, loads and shows from AdStandIn's "MAX" answers.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

public class MaxRewardedAd extends MaxFullscreenAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private boolean destroyed;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED, "reward");
    }

    /** The unit's instance; a new one once the old one is destroyed. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd instance = INSTANCES.get(adUnitId);
        if (instance == null || instance.destroyed) {
            instance = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, instance);
        }
        return instance;
    }

    /** The stand-in draws nothing, so it needs no activity. */
    public static void updateActivity(Activity activity) {
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    /** Started, the click, and with a reward set: completed and rewarded. */
    @Override
    void whileShowing(MaxAd shown, AdStandIn.Network answers) {
        MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener;
        rewarded.onRewardedVideoStarted(shown);
        super.whileShowing(shown, answers);
        if (answers.reward > 0) {
            rewarded.onRewardedVideoCompleted(shown);
            rewarded.onUserRewarded(shown, new MaxReward(answers.reward));
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
