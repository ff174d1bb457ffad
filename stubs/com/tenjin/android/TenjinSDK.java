// Stand-in for the Tenjin attribution SDK: records what it is sent and answers the attribution a run or test sets.
package com.tenjin.android;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TenjinSDK {

    /** What getAttributionInfo answers; empty (no attribution yet) unless a run or test fills it. */
    public static final Map<String, String> attribution = new ConcurrentHashMap<>();
    /** The api key of every getInstance call. */
    public static final List<String> apiKeys = new CopyOnWriteArrayList<>();
    /** How often connect was called. */
    public static volatile int connectCount;
    /** The names given to eventWithName, oldest first. */
    public static final List<String> events = new CopyOnWriteArrayList<>();
    /** The ad impressions reported, as "network:payload", oldest first. */
    public static final List<String> impressions = new CopyOnWriteArrayList<>();

    private static TenjinSDK instance;

    private final Context context;

    private TenjinSDK(Context context) {
        this.context = context;
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        apiKeys.add(apiKey);
        if (instance == null) {
            instance = new TenjinSDK(context);
        }
        return instance;
    }

    public void connect() {
        connectCount++;
    }

    /** A random id made once per install and kept in the app's preferences. */
    public String getAnalyticsInstallationId() {
        SharedPreferences prefs = context.getSharedPreferences("tenjin_sdk_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("analytics_installation_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("analytics_installation_id", id).apply();
        }
        return id;
    }

    /**
     * This calls back at once on the caller's thread. Tenjin answers only after its own network
     * request.
     */
    public void getAttributionInfo(AttributionInfoCallback callback) {
        callback.onSuccess(new HashMap<>(attribution));
    }

    public void eventWithName(String name) {
        events.add(name);
    }

    public void eventAdImpression(String network, JSONObject json) {
        impressions.add(network + ":" + json);
    }

    public void eventAdImpressionAppLovin(Object maxAd) {
        impressions.add("applovin:" + maxAd);
    }

    public void eventAdImpressionTopOn(Object adInfo) {
        impressions.add("topon:" + adInfo);
    }

    public void eventAdImpressionAdMob(Object adValue, Object ad) {
        impressions.add("admob:" + adValue + "," + ad);
    }
}
