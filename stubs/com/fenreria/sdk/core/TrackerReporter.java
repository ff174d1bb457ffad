// Stand-in for the splash SDK's tracker reporter: a GET to each tracker URL, answers unread.
package com.fenreria.sdk.core;

import com.fenreria.sdk.AdHttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class TrackerReporter {

    private static final TrackerReporter INSTANCE = new TrackerReporter();

    public static TrackerReporter getInstance() {
        return INSTANCE;
    }

    public void report(String[] urls) {
        for (String url : urls) {
            HttpUrl target = url != null ? HttpUrl.parse(url) : null;
            if (target == null) {
                SdkLogger.log("SplashAd", "bad tracker url: " + url);
                continue;
            }
            AdHttpClient.client().newCall(new Request.Builder().url(target).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    SdkLogger.log("SplashAd", "tracker failed: " + target + ", " + e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
    }
}
