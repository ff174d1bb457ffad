// Stand-in for the splash SDK's video-ad error.
package com.fenreria.sdk.core.videoad;

import com.fenreria.sdk.core.AdError;

public class VideoAdError extends AdError {
    public VideoAdError(int code, String message) {
        super(code, message);
    }
}
