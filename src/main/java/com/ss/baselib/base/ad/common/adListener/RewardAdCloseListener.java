package com.ss.baselib.base.ad.common.adListener;

/**
 * Told when a rewarded (or open) ad ends: whether an ad was shown, and how many rewards the user
 * earned (0 for none).
 */
public interface RewardAdCloseListener {
    /**
     * rewardCount can be 0 even when fromAd is true.
     */
    void adClose(boolean fromAd, int rewardCount);
}
