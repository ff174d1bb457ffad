/*
 * Adapts a generic ad response to the native-content interface. The constructor pulls out either
 * the image data or the video info once, and every later query answers from that field. Video wins
 * in each getter: the media URL, aspect ratio and duration come from the video when it is present,
 * and from the images otherwise. When the needed data is absent, queries return null, zero or an
 * empty array instead of throwing.
 */
package com.fenreria.sdk.nativevideo;

import com.fenreria.sdk.AdRequest;
import com.fenreria.sdk.AdResponse;
import com.fenreria.sdk.ImageAd;
import com.fenreria.sdk.VideoAd;
import com.fenreria.sdk.model.ImageAdData;
import com.fenreria.sdk.model.ImageInfo;
import com.fenreria.sdk.model.VideoInfo;
import com.fenreria.sdk.nativead.NativeAdContent;
import com.fenreria.sdk.nativead.NativeMedia;

/**
 * Wraps an ad response as native content; at most one of videoInfo and imageAdData is set, and
 * both stay null when the response is neither an image nor a video ad.
 */
class NativeAdAdapter implements NativeAdContent {

    private VideoInfo videoInfo;
    private ImageAdData imageAdData;

    public NativeAdAdapter(AdRequest request) {
        AdResponse adResponse = request.getResponse();
        if (adResponse instanceof ImageAd) {
            imageAdData = ((ImageAd) adResponse).getImageAdData();
        } else if (adResponse instanceof VideoAd) {
            videoInfo = ((VideoAd) adResponse).getVideoInfo();
        }
    }

    @Override
    public boolean hasVideo() {
        return videoInfo != null;
    }

    @Override
    public String getMediaUrl() {
        if (videoInfo != null) {
            return videoInfo.getVideoUrl();
        }
        if (imageAdData != null) {
            // A URL is returned only for exactly one image; an ad with two or more images yields
            // null, just like one with none.
            if (imageAdData.getImages() != null && imageAdData.getImages().length == 1) {
                return imageAdData.getImages()[0].getUrl();
            }
        }
        return null;
    }

    @Override
    public NativeMedia.MediaItem[] getMediaItems() {
        if (imageAdData != null && imageAdData.getImages() != null) {
            ImageInfo[] images = imageAdData.getImages();
            int length = images.length;
            // Each ImageInfo is wrapped one to one in the same order, and an ad without an image
            // array gets a zero-length array, never null.
            NativeMedia.MediaItem[] mediaItems = new NativeMedia.MediaItem[length];
            for (int i = 0; i < length; i++) {
                mediaItems[i] = new NativeMedia.MediaItem(images[i]);
            }
            return mediaItems;
        }
        return new NativeMedia.MediaItem[0];
    }

    ImageInfo[] getImages() {
        if (imageAdData != null) {
            return imageAdData.getImages();
        }
        return null;
    }

    VideoInfo getVideoInfo() {
        return videoInfo;
    }

    @Override
    public float getAspectRatio() {
        float ratio;
        if (videoInfo != null) {
            if (videoInfo.getHeight() <= 0 || videoInfo.getWidth() <= 0) {
                return 0f;
            }
            // Multiplying by 1f forces float division, so 1920 by 1080 gives about 1.78 instead of
            // the integer 1.
            ratio = videoInfo.getWidth() * 1f / videoInfo.getHeight();
        } else {
            if (imageAdData == null || imageAdData.getImages() == null || imageAdData.getImages().length <= 0) {
                return 0f;
            }
            // Only the first image decides the ratio, even when several are present.
            ImageInfo imageInfo = imageAdData.getImages()[0];
            if (imageInfo == null || imageInfo.getHeight() <= 0 || imageInfo.getWidth() <= 0) {
                return 0f;
            }
            // Both branches feed the clamp below, so a 100 by 1000 image gives 0.1 and is raised
            // to 0.2.
            ratio = imageInfo.getWidth() * 1f / imageInfo.getHeight();
        }
        // keep the ratio within [0.2, 5]
        return (float) Math.min(Math.max(ratio, 0.2), 5.0);
    }

    @Override
    public float getDuration() {
        if (videoInfo != null) {
            // The duration is passed through as VideoInfo reports it, and image ads report 0.
            return videoInfo.getDuration();
        }
        return 0;
    }
}
