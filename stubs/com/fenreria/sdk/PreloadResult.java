// Stand-in for the splash SDK's /advert/preload answer: the ads to cache ahead and the server's
// extra values.
package com.fenreria.sdk;

import java.util.List;
import java.util.Map;

public class PreloadResult {

    private List<CachedAdInfo> ads;
    private Map<String, String> extras;

    public List<CachedAdInfo> getAds() {
        return ads;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
