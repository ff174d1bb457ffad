// Stand-in for the splash SDK's preload listener.
package com.fenreria.sdk.core.videoad;

import com.fenreria.sdk.CachedAdInfo;
import com.fenreria.sdk.core.AdError;

import java.util.List;
import java.util.Map;

public interface PreloadListener {
    void onPreloaded(List<CachedAdInfo> ads, Map<String, String> extras);

    void onPreloadFailed(AdError error);
}
