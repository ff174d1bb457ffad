// Stand-in for the splash SDK's common ad listener.
package com.fenreria.sdk.core;

public interface AdListener {
    void onAdLoaded(BaseAd ad);

    void onAdLoadFailed(BaseAd ad, AdError error);

    void onAdShowError(BaseAd ad, AdError error);

    void onAdImpression(BaseAd ad);

    void onAdClicked(BaseAd ad);
}
