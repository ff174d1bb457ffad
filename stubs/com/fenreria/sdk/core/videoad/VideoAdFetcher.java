// Stand-in for the splash SDK's ad fetcher type, which the splash fetcher implements.
package com.fenreria.sdk.core.videoad;

import com.fenreria.sdk.CachedAdInfo;

import java.util.List;

public interface VideoAdFetcher {
    FetchTask preload(String wid, PreloadListener callback);

    FetchTask fetchWithCached(String wid, List<CachedAdInfo> cached, VideoAdLoadListener callback);

    FetchTask fetch(String wid, VideoAdLoadListener callback);
}
