// Stand-in for the splash SDK's video-ad manager: runs the fetcher for a listener and cancels
// that fetch on request.
package com.fenreria.sdk.core.videoad;

import com.fenreria.sdk.VideoAdConfig;

import java.util.HashMap;
import java.util.Map;

public class VideoAdManager {

    private final VideoAdFetcher fetcher;
    private final VideoAdConfig config;
    private final Map<VideoAdLoadListener, FetchTask> fetches = new HashMap<>();

    public VideoAdManager(VideoAdFetcher fetcher, VideoAdConfig config) {
        this.fetcher = fetcher;
        this.config = config;
    }

    public synchronized void load(String adId, VideoAdLoadListener listener) {
        cancel(adId, listener);
        fetches.put(listener, fetcher.fetch(adId, listener));
    }

    public synchronized void cancel(String adId, VideoAdLoadListener listener) {
        FetchTask fetch = fetches.remove(listener);
        if (fetch != null) {
            fetch.cancel();
        }
    }
}
