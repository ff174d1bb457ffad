// Stand-in for the splash SDK's loaded ad: its answer, its expiry and its show state.
package com.fenreria.sdk.core.videoad;

import android.os.SystemClock;

import com.fenreria.sdk.AdRequest;
import com.fenreria.sdk.model.ImageAdData;
import com.fenreria.sdk.model.VideoInfo;

public class VideoAdItem {

    private final AdRequest request;
    private final long expiresAt;
    private volatile boolean showing;
    private volatile VideoAdEventListener eventListener;

    /** The media stays reachable through the request. */
    public VideoAdItem(AdRequest request, ImageAdData imageAdData) {
        this(request);
    }

    public VideoAdItem(AdRequest request, VideoInfo videoInfo) {
        this(request);
    }

    private VideoAdItem(AdRequest request) {
        this.request = request;
        this.expiresAt = SystemClock.elapsedRealtime() + request.getExpireSeconds() * 1_000L;
    }

    /** False once the ad's time to be shown has run out. */
    public boolean isValid() {
        return SystemClock.elapsedRealtime() < expiresAt;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public VideoAdEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(VideoAdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public AdRequest getRequest() {
        return request;
    }

    public String getId() {
        return request.getAdId();
    }
}
