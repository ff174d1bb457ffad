// Stand-in for the splash SDK's listener of a shown video-ad item.
package com.fenreria.sdk.core.videoad;

import com.fenreria.sdk.core.AdError;

public interface VideoAdEventListener {
    void onAdClosed(VideoAdItem videoAd);

    void onAdEnded(VideoAdItem videoAd);

    void onAdImpression(VideoAdItem videoAd);

    void onAdClicked(VideoAdItem videoAd);

    void onAdShowError(VideoAdItem videoAd, AdError error);
}
