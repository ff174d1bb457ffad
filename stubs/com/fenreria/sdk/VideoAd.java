// Stand-in for the splash SDK's video ad media.
package com.fenreria.sdk;

import com.fenreria.sdk.model.VideoInfo;

public class VideoAd implements AdResponse {

    private final VideoInfo videoInfo;

    public VideoAd(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
