// Stand-in for the splash SDK's native ad content type.
package com.fenreria.sdk.nativead;

public interface NativeAdContent {
    boolean hasVideo();

    String getMediaUrl();

    NativeMedia.MediaItem[] getMediaItems();

    float getAspectRatio();

    float getDuration();
}
