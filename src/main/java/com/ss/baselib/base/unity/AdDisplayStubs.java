/*
 * Ad display entry points with the same parameters as UnityTool's ad methods; both bodies are
 * empty, so calls show nothing and never invoke the listener.
 */
package com.ss.baselib.base.unity;

import com.ss.baselib.base.ad.common.adListener.AdCloseListener;
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener;

public final class AdDisplayStubs {

    public static void showFullVideoAd(boolean isStopGame, String tag, AdCloseListener listener) {

    }

    public static void showRewardAd(boolean isStopGame, String tag, RewardAdCloseListener listener) {

    }
}
