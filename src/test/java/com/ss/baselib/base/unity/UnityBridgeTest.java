package com.ss.baselib.base.unity;

import static com.ss.baselib.StartTest.await;
import static com.ss.baselib.StartTest.idle;
import static com.ss.baselib.StartTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ss.baselib.BaseLibApp;
import com.ss.baselib.storage.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.AdStandIn;
import standin.StandinServers;
import standin.StatServer;

/** The game's calls through UnityTool and UnityBaseTool, after the app has started from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {

    private StandinServers servers;
    /**
     * Gathers callback results; the copy-on-write list tolerates appends from any thread.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws IOException {
        servers = StandinServers.start();
        AdStandIn.reset();
    }

    @Test
    public void loadingFinishedShowsTheColdStartOpenAd() throws Exception {
        launch();
        // Idling a second gives start-up work time to run before loading is reported finished.
        idle(1000);
        UnityTool.isLoadingFinish();
        assertTrue(UnityTool.isLoadingFinish);
        // Success is a collect event on the stat server whose body carries entrance cold_start,
        // polled by await.
        assertTrue(await(() -> servers.stat.received(StatServer.STAT_COLLECT).stream()
                .anyMatch(r -> r.body.contains("\"entrance\":\"cold_start\""))));
    }

    @Test
    public void theRateDialogWithoutTheUnityActivityEndsOnce() throws Exception {
        // With no Unity activity the dialog cannot show, so the callback must fire exactly once
        // with false; a second call would make the list longer.
        BaseLibApp.setUnityActivity(null);
        UnityTool.showRateDialog(shown -> heard.add("finish " + shown));
        idle(500);
        assertEquals(List.of("finish false"), heard);
    }

    @Test
    public void shareSendsTheLinkFromTheUnityActivity() {
        // launch() returns the controller, and get() gives the started activity whose outgoing
        // intents shadowOf records.
        Activity main = launch().get();
        UnityTool.shareApp("https://example.com/game");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://example.com/game", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theGamesWebViewHandsAppLinksAndDownloadsToOtherApps() throws Exception {
        Activity main = launch().get();
        WebView web = new WebView(main);
        UnityTool.configWebViewSettings(web);
        idle(100);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Web links stay inside the WebView (false); a market link is handed off (true) and
        // started as an activity carrying that URI.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://example.com/rules")));
        assertTrue(client.shouldOverrideUrlLoading(web, request("market://details?id=com.example")));
        assertEquals("market://details?id=com.example", shadowOf(main).getNextStartedActivity().getDataString());

        // A download is passed on as an ACTION_VIEW intent on its URL.
        shadowOf(web).getDownloadListener().onDownloadStart("https://example.com/a.apk", "", "", "", 1);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a.apk", view.getDataString());

        // a download that no app can view is dropped
        shadowOf(main.getApplication()).checkActivities(true);
        shadowOf(web).getDownloadListener().onDownloadStart("content://nobody/a.bin", "", "", "", 1);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Builds a minimal main-frame GET request with a gesture; only the URL differs between calls.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void vibrateBuzzesFor25Ms() {
        UnityTool.vibrate();
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow vibrator reports how long the last vibration lasted.
        assertEquals(25, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void theTimeComesFromTheTimeServerAndTheZoneTheGameSets() throws Exception {
        // Zeroing the stored net timestamp makes the wait below prove that a fresh value was
        // written after this launch.
        AppSettings.getInstance().putLong("key_net_timestamp", 0);
        // The request count before launch lets the wait detect a new request to the time server.
        int asked = servers.time.requests.get();
        launch();
        assertTrue(await(() -> servers.time.requests.get() > asked
                && AppSettings.getInstance().getLong("key_net_timestamp", 0) > 0));
        idle(200);
        // The network time has to come within three seconds of the device clock.
        assertEquals(System.currentTimeMillis(), UnityTool.getNetTimeStamp(), 3000);

        // Asia/Shanghai is UTC+8 with no daylight saving, so the offset at epoch 0 is 28,800,000
        // ms, and local time for 1000 is 28,801,000.
        UnityBaseTool.setTimeZone("Asia/Shanghai");
        assertEquals(8 * 3600_000, UnityBaseTool.getOffset(0));
        assertEquals(1000 + 8 * 3600_000, UnityTool.getLocalTimeStamp(1000));
    }
}
