/*
 * Tests TenjinManager against the TenjinSDK and FirebaseAnalytics classes used in these tests,
 * whose static fields record each call, and against a local stat server. init connects the SDK and
 * asks it for attribution every 8 s up to a limit, and also asks the server's match endpoint every
 * 5 s. When the server returns a match, it replaces the SDK's values in AppSettings and in the
 * Firebase user properties and is uploaded as attribution_collection. Revenue reaches the SDK only
 * while tj_revenue_sw is on, while events always go through. Before each test the saved flags and
 * the static counters are reset to a fresh install, and after it the saved attribution is cleared.
 */
package com.ss.baselib.tenjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ss.baselib.base.unity.UnityBaseTool;
import com.ss.baselib.storage.AppSettings;
import com.tenjin.android.TenjinSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.StandinServers;
import standin.StatServer;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class TenjinTest {

    /**
     * Path of the server match endpoint, used to read and set its requests.
     */
    private static final String MATCH = "rest/v1/tenjin/match";

    private StatServer server;
    private final AppSettings settings = AppSettings.getInstance();

    /** A fresh install in a new process: nothing attributed, and Tenjin's polling not begun. */
    @Before
    public void freshInstall() throws Exception {
        server = StandinServers.start().stat;
        Waits.quiet(server);
        server.clear();
        settings.getPreferences().edit().remove(AppSettings.SHOT_ADC).remove(AppSettings.SHOT_MS)
                .remove(AppSettings.IS_GET_TENJIN_CALLBACK).remove(AppSettings.IS_GET_SERVER_CAMPAIGN)
                .remove(AppSettings.IS_UPLOAD_ATTRIBUTION_KEY).remove("tj_revenue_sw").commit();
        FirebaseAnalytics.userProperties.clear();
        // TenjinManager keeps its attempt count and timings in private static fields, so they are
        // zeroed by reflection; otherwise they would carry the last test's values.
        for (String field : new String[]{"attributionAttempts", "lastCheckTime", "retryDeadline"}) {
            ReflectionHelpers.setStaticField(TenjinManager.class, field, 0);
        }
    }

    @After
    public void forgetAttribution() {
        // TenjinSDK.attribution is static, so it is cleared after each test, as no other step
        // removes it.
        TenjinSDK.attribution.clear();
        settings.getPreferences().edit().remove(AppSettings.SHOT_ADC).remove(AppSettings.SHOT_MS)
                .remove("tj_revenue_sw").commit();
        server.clear();
    }

    private List<JsonObject> uploads(String event) {
        List<JsonObject> list = new ArrayList<>();
        for (StatServer.Received r : server.received(StatServer.STAT_COLLECT)) {
            JsonObject stat = JsonParser.parseString(r.body).getAsJsonObject();
            if (stat.get("event").getAsString().equals(event)) {
                list.add(stat);
            }
        }
        return list;
    }

    @Test
    public void initPollsTheSdksAttributionThenTakesTheServerMatchAndUploadsIt() {
        TenjinManager.init();

        assertTrue(TenjinSDK.connectCount > 0);
        // The key is read from the latest connect call.
        assertEquals("TENJIN_API_KEY_PLACEHOLDER", TenjinSDK.apiKeys.get(TenjinSDK.apiKeys.size() - 1));
        // Nothing is attributed yet, so the media source is empty.
        assertEquals("", UnityBaseTool.mediaSource());
        // the SDK has attribution at its next ask, 8 s later
        TenjinSDK.attribution.putAll(Map.of("ad_network", "facebook", "campaign_name", "spring",
                "remote_campaign_id", "c-1", "creative_name", "cr-1", "site_id", "site-1"));
        // Waits for the SDK's attribution to reach the Firebase user property, which then matches
        // mediaSource.
        Waits.until(() -> "facebook".equals(FirebaseAnalytics.userProperties.get("media_source")));
        assertEquals("facebook", UnityBaseTool.mediaSource());
        assertEquals("spring", UnityBaseTool.adCampaign());
        assertEquals("cr-1", UnityBaseTool.adCreativeId());
        // the server had no match so far: it is asked every 5 s
        assertFalse(server.received(MATCH).isEmpty());
        server.setContent(MATCH, """
                {"ad_network": "googleadwords", "campaign_name": "summer", "remote_campaign_id": "c-2",
                 "creative_name": "cr-2", "site_id": "site-2", "tenjin_parameter_0": "77"}""");
        Waits.until(() -> settings.getBoolean(AppSettings.IS_GET_SERVER_CAMPAIGN, false));
        List<StatServer.Received> matches = server.received(MATCH);
        StatServer.Received match = matches.get(matches.size() - 1);
        // The match request sends the gaid as advertising_id, and its mobile JSON carries the
        // SDK's media source from the time it asked.
        assertEquals(UnityBaseTool.gaid(), match.query.get("advertising_id"));
        assertEquals("facebook", JsonParser.parseString(match.mobile).getAsJsonObject().get("media_source").getAsString());

        // The server match replaces the SDK values, and tenjin_parameter_0 is stored and reported
        // as the agent code "77".
        assertEquals("googleadwords", UnityBaseTool.mediaSource());
        assertEquals("summer", UnityBaseTool.adCampaign());
        assertEquals("cr-2", UnityBaseTool.adCreativeId());
        assertEquals("c-2", settings.getString(AppSettings.SHOT_AD_CAMPAIGN_ID, ""));
        assertEquals("site-2", settings.getString(AppSettings.SHOT_AD_SITE_ID, ""));
        assertEquals("77", settings.getString(AppSettings.SHOT_AGENT_CODE, ""));
        assertEquals("googleadwords", FirebaseAnalytics.userProperties.get("media_source"));
        assertEquals("77", FirebaseAnalytics.userProperties.get("agent_code"));
        Waits.until(() -> !uploads("attribution_collection").isEmpty());
        JsonObject collection = uploads("attribution_collection").get(0);
        assertEquals("tenjin", collection.get("entrance").getAsString());
        // remark2 holds the SDK's own attribution ("spring"), while media_source and agent_code
        // come from the server match.
        assertTrue(collection.get("remark2").getAsString().contains("\"campaign_name\":\"spring\""));
        assertEquals("googleadwords", collection.get("media_source").getAsString());
        assertEquals("77", collection.get("agent_code").getAsString());
        Waits.until(() -> !uploads("tenjin_init").isEmpty());
        // The tenjin_init upload holds an analytics id, and the same id is saved in settings.
        String analyticsId = uploads("tenjin_init").get(0).get("tenjin_analytics_id").getAsString();
        assertFalse(analyticsId.isEmpty());
        assertEquals(analyticsId, settings.getString(AppSettings.TENJIN_ANALYTIC_ID, ""));
    }

    @Test
    public void sdkIsAskedForAttributionFourTimesAtMost() throws InterruptedException {
        TenjinManager.init();
        // Five rounds, each with 100 ms of background work, an 8 s advance of the main looper and
        // a 100 ms sleep; no attribution is ever set.
        for (int ask = 0; ask < 5; ask++) {
            Waits.run(Duration.ofMillis(100));
            ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
            Thread.sleep(100);
        }
        Waits.until(() -> !uploads("tenjin_get_attribution_fail_timeout").isEmpty());
        // The timeout stat reports "5" as its remark, and the callback flag is never set.
        assertEquals("5", uploads("tenjin_get_attribution_fail_timeout").get(0).get("remark").getAsString());
        assertFalse(settings.getBoolean(AppSettings.IS_GET_TENJIN_CALLBACK, false));
    }

    @Test
    public void revenueGoesToTenjinWhileSwitchedOnAndEventsAlways() {
        TenjinManager.init();
        int before = TenjinSDK.impressions.size();

        // The switch key was removed in setUp; with it unset, each revenue call records one
        // impression: Bigo as publisher_revenue JSON, MAX by toString and TopOn by its string.
        TenjinManager.sendBigoRevenue(0.25);
        TenjinManager.sendMaxRevenue(maxAd("Pangle"));
        TenjinManager.sendToponRevenue("topon-ad");
        assertEquals(List.of("Bigo:{\"publisher_revenue\":0.25}", "applovin:max-ad", "topon:topon-ad"),
                TenjinSDK.impressions.subList(before, TenjinSDK.impressions.size()));
        // Three impressions lead to two tenjin_revenue uploads.
        Waits.until(() -> uploads("tenjin_revenue").size() == 2);

        // With the switch off, revenue calls no longer reach the SDK and the count stays at before
        // + 3, but trackEvent is still passed on.
        settings.putBoolean("tj_revenue_sw", false);
        TenjinManager.sendBigoRevenue(0.5);
        TenjinManager.sendMaxRevenue(maxAd("Pangle"));
        assertEquals(before + 3, TenjinSDK.impressions.size());
        TenjinManager.trackEvent("event_a");
        assertEquals("event_a", TenjinSDK.events.get(TenjinSDK.events.size() - 1));
    }

    /**
     * A MaxAd with fixed revenue, network, format and unit; its toString "max-ad" is what the
     * recorded impression shows.
     */
    private static MaxAd maxAd(String network) {
        return new MaxAd() {
            public double getRevenue() {
                return 0.01;
            }

            public String getNetworkName() {
                return network;
            }

            public MaxAdFormat getFormat() {
                return MaxAdFormat.REWARDED;
            }

            public String getAdUnitId() {
                return "max-unit";
            }

            @Override
            public String toString() {
                return "max-ad";
            }
        };
    }
}
