// Stand-in for the splash SDK's ad model (com.fenreria.sdk.AdRequest): the "data" object of a
// /advert/splash answer, read by Gson.
package com.fenreria.sdk;

import android.text.TextUtils;

import com.fenreria.sdk.model.ImageAdData;
import com.fenreria.sdk.model.VideoInfo;

public class AdRequest {

    /** How long an ad may be shown when the server gives no expiry. */
    private static final int DEFAULT_EXPIRE_SECONDS = 30 * 60;

    private String adId;
    private String source;
    private ImageAdData image;
    private VideoInfo video;
    private String[] clickTrackers;
    private ImpTracker[] impTrackers;
    private int expireSeconds;

    /** An ad needs its id and the source it was bought from. */
    public boolean isValid() {
        return !TextUtils.isEmpty(adId) && !TextUtils.isEmpty(source);
    }

    /** The media of the ad: a video when there is one, else the images, else null. */
    public AdResponse getResponse() {
        if (video != null) {
            return new VideoAd(video);
        }
        if (image != null) {
            return new ImageAd(image);
        }
        return null;
    }

    public String getAdId() {
        return adId;
    }

    public String getSource() {
        return source;
    }

    public String[] getClickTrackers() {
        return clickTrackers;
    }

    public ImpTracker[] getImpTrackers() {
        return impTrackers;
    }

    public int getExpireSeconds() {
        return expireSeconds > 0 ? expireSeconds : DEFAULT_EXPIRE_SECONDS;
    }

    /** Impression URLs, due once the ad has been at least ratio visible for seconds. */
    public static class ImpTracker {
        private String[] urls;
        private float ratio;
        private int seconds;

        public String[] getUrls() {
            return urls;
        }

        public float getRatio() {
            return ratio;
        }

        public int getSeconds() {
            return seconds;
        }
    }
}
