// Stand-in for TopOn's ATRewardVideoAd: loads from AdStandIn's "TOPON" answers, shows by calling its listener.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

import standin.AdStandIn;

public class ATRewardVideoAd extends ATBaseAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId, "RewardedVideo", "reward");
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load(Context context) {
        load(() -> listener.onRewardedVideoAdLoaded(), error -> listener.onRewardedVideoAdFailed(error));
    }

    /** Play start, the click if set, play end, the reward if set, then close; nothing when no ad is loaded. */
    public void show(Activity activity) {
        ATAdInfo info = startShow();
        if (info == null) return;
        AdStandIn.Network answers = AdStandIn.network("TOPON");
        if (answers.showFails) {
            AdStandIn.post(() -> listener.onRewardedVideoAdPlayFailed(new AdError(AdStandIn.SHOW_FAILED, "Show failed"), info));
            return;
        }
        AdStandIn.post(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            if (answers.click) listener.onRewardedVideoAdPlayClicked(info);
            listener.onRewardedVideoAdPlayEnd(info);
            if (answers.reward > 0) listener.onReward(info);
        });
        AdStandIn.post(() -> listener.onRewardedVideoAdClosed(info));
    }
}
