// Stand-in for the splash SDK's video-ad manager settings; 0 turns each one off.
package com.fenreria.sdk;

public class VideoAdConfig {

    final int preloadCount;
    final int cacheCount;
    final int retryCount;

    public VideoAdConfig(int preloadCount, int cacheCount, int retryCount) {
        this.preloadCount = preloadCount;
        this.cacheCount = cacheCount;
        this.retryCount = retryCount;
    }
}
