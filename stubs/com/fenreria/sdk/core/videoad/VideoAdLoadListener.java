// Stand-in for the splash SDK's video-ad load listener.
package com.fenreria.sdk.core.videoad;

import com.fenreria.sdk.core.AdError;

public interface VideoAdLoadListener {
    void onLoadFailed(AdError error);

    void onLoaded(VideoAdItem ad);
}
