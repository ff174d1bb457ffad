// Stand-in for the splash SDK's impression reporter: sends a due tracker's URLs.
package com.fenreria.sdk.nativead;

import com.fenreria.sdk.core.SdkLogger;
import com.fenreria.sdk.core.TrackerReporter;

public class ImpressionReporter {

    private static final ImpressionReporter INSTANCE = new ImpressionReporter();

    public static ImpressionReporter getInstance() {
        return INSTANCE;
    }

    /** @param key the ad id and the tracker's index, "adId:i" */
    public void report(String key, String[] urls) {
        SdkLogger.log("SplashAd", "impression " + key);
        if (urls != null) {
            TrackerReporter.getInstance().report(urls);
        }
    }
}
