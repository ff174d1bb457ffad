// Stand-in for Pangle's PAGAppOpenAdLoadListener: the result of an app-open load.
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdLoadListener {
    void onError(int code, String message);

    void onAdLoaded(PAGAppOpenAd ad);
}
