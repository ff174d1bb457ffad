/*
 * Tests the stat pipeline end to end. Events from the game or from StatManager are POSTed as JSON
 * to the collect endpoint with an encrypted mobile query and also logged to Firebase. Uploads wait
 * while paused and go out on a flush. Failed uploads are retried, and CryptoUtil round-trips text.
 * Before each test the servers are started and the startup uploads are let through, so counts per
 * event start clean.
 */
package com.ss.baselib.stat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ss.baselib.base.unity.UnityBaseTool;
import com.ss.baselib.net.crypto.CryptoUtil;
import com.ss.baselib.storage.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandinServers;
import standin.StatServer;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class StatUploadTest {

    private StatServer server;

    @Before
    public void letTheStartFinish() throws Exception {
        server = StandinServers.start().stat;
        Waits.quiet(server);
    }

    /**
     * Keeps the collect requests whose JSON body has the given event name.
     */
    private List<StatServer.Received> uploads(String event) {
        List<StatServer.Received> list = new ArrayList<>();
        for (StatServer.Received r : server.received(StatServer.STAT_COLLECT)) {
            if (event.equals(body(r).get("event").getAsString())) {
                list.add(r);
            }
        }
        return list;
    }

    private static JsonObject body(StatServer.Received r) {
        return JsonParser.parseString(r.body).getAsJsonObject();
    }

    private static List<FirebaseAnalytics.LoggedEvent> firebase(String event) {
        List<FirebaseAnalytics.LoggedEvent> list = new ArrayList<>();
        for (FirebaseAnalytics.LoggedEvent e : FirebaseAnalytics.events) {
            if (e.name.equals(event)) {
                list.add(e);
            }
        }
        return list;
    }

    @Test
    public void gameStatIsPostedWithEncryptedMobileAndLoggedToFirebase() {
        // The four arguments arrive as event, location, remark and remark2, as the checks below
        // show.
        UnityBaseTool.statEvent("level_end", "level_3", "win", "42s");
        Waits.until(() -> uploads("level_end").size() == 1);

        StatServer.Received upload = uploads("level_end").get(0);
        assertEquals("POST", upload.method);
        JsonObject stat = body(upload);
        assertEquals("level_3", stat.get("location").getAsString());
        assertEquals("win", stat.get("remark").getAsString());
        assertEquals("42s", stat.get("remark2").getAsString());
        String uuid = AppSettings.getInstance().getUuid();
        assertFalse(uuid.isEmpty());
        assertEquals(uuid, stat.get("mobile_id").getAsString());
        // plan only has to start with the uuid; the rest of its value is not checked.
        assertTrue(stat.get("plan").getAsString().startsWith(uuid));
        // the stand-in could decrypt the mobile query: it is the device JSON
        assertFalse(upload.query.get("mobile").contains("{"));
        JsonObject mobile = JsonParser.parseString(upload.mobile).getAsJsonObject();
        assertEquals(uuid, mobile.get("mobile_id").getAsString());
        assertEquals("com.example.gameserver", mobile.get("package_name").getAsString());

        assertEquals(1, firebase("level_end").size());
        assertEquals("win", firebase("level_end").get(0).params.getString("remark"));
        assertEquals("level_3", firebase("level_end").get(0).params.getString("location"));
        // The uuid is also set as the Firebase user property step_mobile_id.
        assertEquals(uuid, FirebaseAnalytics.userProperties.get("step_mobile_id"));
    }

    @Test
    public void statsWaitWhileUploadIsPausedAndGoOutWhenFlushed() {
        // uploadEnabled is static, so it is switched back on in finally; a failed assertion would
        // otherwise leave uploads off for later tests.
        StatManager.uploadEnabled.set(false);
        try {
            StatManager.logEventWithRemark("paused_event", "gaid_step");
            // Half a second of background work passes with no upload reaching the server.
            Waits.run(Duration.ofMillis(500));
            assertTrue(uploads("paused_event").isEmpty());
            // a flush while still paused keeps them queued
            StatManager.flushPendingStats();
        } finally {
            StatManager.uploadEnabled.set(true);
        }
        // Once uploads are on again, the flush sends the queued event exactly once, with its
        // remark.
        StatManager.flushPendingStats();
        Waits.until(() -> uploads("paused_event").size() == 1);
        assertEquals("gaid_step", body(uploads("paused_event").get(0)).get("remark").getAsString());
    }

    @Test
    public void failedUploadIsSentAgain() {
        // an error status is sent again by the client at once
        server.failNext("refused_event", 500, 1);
        StatManager.logEvent("refused_event");
        Waits.until(() -> uploads("refused_event").size() == 2);

        // an answer that does not parse fails the call: three attempts in all, one Firebase event
        server.failNext("broken_event", 200, 5);
        StatManager.logEvent("broken_event");
        Waits.until(() -> uploads("broken_event").size() == 3);
        Waits.run(Duration.ofMillis(500));
        assertEquals(3, uploads("broken_event").size());
        assertEquals(1, firebase("broken_event").size());
    }

    @Test
    public void encryptionRoundTripsAndRefusesForeignText() {
        String json = "{\"country\":\"de\",\"lang\":\"de\",\"screen_wh\":\"1080*2340\"}";
        String sealed = CryptoUtil.encrypt(json);
        // URL-safe Base64 without padding or line breaks, fit for a query
        assertTrue(sealed.matches("[A-Za-z0-9_-]+"));
        assertEquals(json, CryptoUtil.decrypt(sealed));
        // Text that does not decrypt gives null and not an exception.
        assertNull(CryptoUtil.decrypt("plaintext"));
    }
}
