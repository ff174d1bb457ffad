/*
 * Robolectric tests drive a per-unit CachedSplashAd through loading, showing, skipping, expiry and
 * destroy against a SplashAdServer started fresh for each test. Each test registers ad JSON,
 * errors, preload answers or files on that server by unit id, and SdkConfig points the SDK at it.
 * Every listener callback is appended to events as a short string, so one equality assertion
 * checks the whole callback order. Load results arrive from HTTP work off the test thread, so load
 * and waitFor poll while draining the main looper. idle moves the looper clock forward to drive
 * countdowns, video preparation and expiry without real waiting.
 */
package com.fenreria.sdk.nativevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenreria.adserver.SplashAdServer;
import com.fenreria.sdk.CachedAdInfo;
import com.fenreria.sdk.VideoCache;
import com.fenreria.sdk.core.AdError;
import com.fenreria.sdk.core.BaseAd;
import com.fenreria.sdk.core.SdkConfig;
import com.fenreria.sdk.core.SdkCore;
import com.fenreria.sdk.core.videoad.PreloadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    /**
     * Created in setUp and stopped in tearDown; its url() becomes the SDK's serverUrl, and tests
     * register answers on it per unit id.
     */
    private SplashAdServer server;
    /**
     * A thread-safe list, so callbacks can append while waitFor reads its size; entries look like
     * "loaded" or "loadFailed 4003: wid disabled".
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * One listener is shared by every ad in a test, so the order of entries in events is the order
     * of callbacks across all units.
     */
    private final SplashAdListener listener = new SplashAdListener() {
        @Override
        public void onAdClosed(BaseAd ad) {
            events.add("closed");
        }

        @Override
        public void onAdLoaded(BaseAd ad) {
            events.add("loaded");
        }

        @Override
        public void onAdLoadFailed(BaseAd ad, AdError error) {
            // The AdError's string form is part of the entry, so assertions pin both its code and
            // its message, e.g. "5001: Ad timeout".
            events.add("loadFailed " + error);
        }

        @Override
        public void onAdShowError(BaseAd ad, AdError error) {
            events.add("showError " + error);
        }

        @Override
        public void onAdImpression(BaseAd ad) {
            events.add("impression");
        }

        @Override
        public void onAdClicked(BaseAd ad) {
            events.add("clicked");
        }
    };

    /**
     * Runs before every test: a new server, the SDK aimed at it, no unit filter, and the
     * application context that show() needs.
     */
    @Before
    public void setUp() throws Exception {
        server = SplashAdServer.start();
        SdkConfig.getInstance().serverUrl = server.url();
        // A filter set by loadIsRefusedForAFilteredUnitOrAShowingAd would otherwise keep refusing
        // its unit in later tests.
        SdkConfig.getInstance().unitFilter = null;
        SdkCore.getInstance().setContext(RuntimeEnvironment.getApplication());
        // The SDK's state is static: each test starts before its initialisation.
        setField(null, "initialized", false);
        // initialized is static and is set through a null target, while initializing is set on the
        // SdkCore instance; both must be false for a load to run initialisation again.
        setField(SdkCore.getInstance(), "initializing", false);
    }

    /**
     * RxJavaPlugins.reset removes the TestScheduler handler that loadTimesOutAfter120Seconds
     * installs; without it, later timeouts would wait on a clock that never moves.
     */
    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * The same unit id returns the same instance until destroy() drops it; after that, the id
     * yields a new object.
     */
    @Test
    public void getInstanceKeepsOneAdPerUnitUntilDestroyed() {
        CachedSplashAd ad = CachedSplashAd.getInstance("101");
        assertSame(ad, CachedSplashAd.getInstance("101"));
        assertNotSame(ad, CachedSplashAd.getInstance("102"));
        ad.destroy();
        assertNotSame(ad, CachedSplashAd.getInstance("101"));
    }

    /**
     * A well-formed image ad gives exactly one "loaded" callback, and getId returns the adId from
     * the JSON.
     */
    @Test
    public void loadsImageAd() throws Exception {
        CachedSplashAd ad = load("201", imageAd("img-201", ""));
        assertEquals(List.of("loaded"), events);
        assertTrue(ad.hasAd());
        assertTrue(ad.isReady());
        assertFalse(ad.isExpired());
        assertEquals("img-201", ad.getId());
    }

    /**
     * Six failures in order: nothing registered for 211, a server error for 212 passed through
     * with its own code and text, three malformed payloads (an empty image list, no adId, and
     * neither image nor video), and an unreachable server for 216.
     */
    @Test
    public void loadFailuresBecomeSplashErrors() throws Exception {
        load("211", null);
        server.putError("212", 4003, "wid disabled");
        load("212", null);
        load("213", "{'adId':'x-213','source':'dsp','image':{'images':[]}}");
        load("214", "{'source':'ssp'}");
        load("215", "{'adId':'x-215','source':'ssp'}");
        // Binding port 0 takes a free port, and closing it at once leaves nothing listening there,
        // so the request fails at connect with its own code 5005.
        try (ServerSocket closed = new ServerSocket(0)) {
            SdkConfig.getInstance().serverUrl = "http://127.0.0.1:" + closed.getLocalPort();
        }
        load("216", null);
        assertEquals(Arrays.asList(
                "loadFailed 5003: Request Error: -1000",
                "loadFailed 4003: wid disabled",
                "loadFailed 5003: Data format is not standardized",
                "loadFailed 5003: Data format is not standardized",
                "loadFailed 5003: Data format is not standardized",
                "loadFailed 5005: Request Error: -1"), events);
    }

    /**
     * With virtual time, nothing is reported at 119 s; one more second gives the timeout failure,
     * and the ad holds nothing afterwards.
     */
    @Test
    public void loadTimesOutAfter120Seconds() {
        TestScheduler scheduler = new TestScheduler();
        // Every computation scheduler is this TestScheduler until tearDown, so real time spent in
        // the test never triggers the timeout.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        CachedSplashAd ad = CachedSplashAd.getInstance("221");
        ad.setListener(listener);
        // The main looper does not run here, so the SDK's initialisation never ends.
        ad.loadAd();
        scheduler.advanceTimeBy(119, TimeUnit.SECONDS);
        assertTrue(events.isEmpty());
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(List.of("loadFailed 5001: Ad timeout"), events);
        assertFalse(ad.hasAd());
    }

    /**
     * The filter rejects only unit 231, so its load fails at once; unit 232 loads, is shown, and a
     * second load while it shows is refused.
     */
    @Test
    public void loadIsRefusedForAFilteredUnitOrAShowingAd() throws Exception {
        SdkConfig.getInstance().unitFilter = unitId -> !unitId.equals("231");
        CachedSplashAd filtered = CachedSplashAd.getInstance("231");
        filtered.setListener(listener);
        filtered.loadAd();
        CachedSplashAd ad = load("232", imageAd("img-232", ""));
        // A null activity is enough here, because the following loadAd only needs the ad to be in
        // its showing state.
        ad.show(null, new FrameLayout(RuntimeEnvironment.getApplication()));
        ad.loadAd();
        assertEquals(Arrays.asList("loadFailed 5011: Invalid UnitId", "loaded", "loadFailed 5009: Ad is showing"), events);
    }

    /**
     * Preload answers through a PreloadListener, not the splash listener: unit 241 has two ads and
     * extras, giving "preloaded 2 7", while 242 has nothing registered.
     */
    @Test
    public void preloadGivesTheServersAdsOrFails() throws Exception {
        server.putPreload("241", "{'ads':[{'adId':'p1','videoUrl':'http://cdn/p1.mp4'},{'adId':'p2'}],'extras':{'batch':'7'}}");
        PreloadListener preloadListener = new PreloadListener() {
            @Override
            public void onPreloaded(List<CachedAdInfo> ads, Map<String, String> extras) {
                events.add("preloaded " + ads.size() + " " + extras.get("batch"));
            }

            @Override
            public void onPreloadFailed(AdError error) {
                events.add("preloadFailed " + error);
            }
        };
        SplashAdFetcher fetcher = new SplashAdFetcher();
        fetcher.preload("241", preloadListener);
        // The second preload starts only after the first result arrives, so the two entries always
        // appear in this order.
        waitFor(() -> events.size() == 1);
        fetcher.preload("242", preloadListener);
        waitFor(() -> events.size() == 2);
        assertEquals(Arrays.asList("preloaded 2 7", "preloadFailed 5003: Request Error: -1000"), events);
    }

    @Test
    public void showImageAdCountsDownReportsImpressionAndClickAndCloses() throws Exception {
        // The landing URL, click tracker and impression tracker all point at the local server, so
        // hits() can confirm each request was sent.
        CachedSplashAd ad = load("251", imageAd("img-251",
                ",'landingUrl':'https://shop.test/251','clickTrackers':['" + server.url() + "/click?ad=251'],"
                        + "'impTrackers':[{'urls':['" + server.url() + "/imp?ad=251'],'ratio':0.5}]"));
        Activity activity = activity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.show(activity, container);
        // 300 ms of looper time lets show() attach the SplashAdView and start its countdown.
        idle(300);
        SplashAdView view = (SplashAdView) container.getChildAt(0);
        // The view's second child is the skip box: its first TextView holds the seconds left and
        // its second holds the label.
        ViewGroup skip = (ViewGroup) view.getChildAt(1);
        assertEquals("Skip", ((TextView) skip.getChildAt(1)).getText().toString());
        // The countdown reads 4 just after showing, 3 one second later, and the ad closes after
        // three more seconds.
        assertEquals("4", ((TextView) skip.getChildAt(0)).getText().toString());
        waitFor(() -> server.hits().contains("/imp?ad=251"));
        assertEquals(List.of("loaded", "impression"), events);

        // A click starts an activity with the landing URL as its data and fires the click tracker,
        // but the ad stays up and keeps counting.
        view.performClick();
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://shop.test/251", landing.getDataString());
        waitFor(() -> server.hits().contains("/click?ad=251"));
        idle(1000);
        assertEquals("3", ((TextView) skip.getChildAt(0)).getText().toString());
        idle(3000);
        // "closed" comes from the countdown running out, not from the click.
        assertEquals(List.of("loaded", "impression", "clicked", "closed"), events);
        assertFalse(ad.hasAd());
    }

    @Test
    public void showVideoAdPlaysTheDownloadedFileUntilSkipped() throws Exception {
        // Every data source reports a 5000 ms duration and no preparation delay, so the shadow
        // player prepares without waiting; the served bytes are never decoded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5_000, 0));
        String videoUrl = server.putFile("/vid-261.mp4", new byte[]{0, 0, 0, 24});
        CachedSplashAd ad = load("261", "{'adId':'vid-261','source':'ssp','video':{'videoUrl':'" + videoUrl
                + "','width':720,'height':1280,'duration':5}}");
        Activity activity = activity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.show(activity, container);
        idle(300);
        SplashAdView view = (SplashAdView) container.getChildAt(0);
        VideoAdView video = find(view, VideoAdView.class);
        assertNotNull(video);
        // Robolectric gives the TextureView no surface, so the test delivers one by hand; the
        // download into VideoCache is expected to follow from this callback.
        video.onSurfaceTextureAvailable(new SurfaceTexture(1), 720, 1280);
        waitFor(() -> VideoCache.getInstance(activity).getCachedFile(videoUrl) != null);

        // Clicking the skip box closes the ad at once, before the 5 s video ends.
        view.getChildAt(1).performClick();
        assertEquals(List.of("loaded", "impression", "closed"), events);
    }

    @Test
    public void videoPausedWhilePreparingWaitsAndResumesWhereItWasPaused() throws Exception {
        // Here preparation takes 500 ms, which leaves a window in which the player is still
        // PREPARING.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5_000, 500));
        List<MediaPlayer> players = new ArrayList<>();
        // The create listener captures each MediaPlayer the view builds; the first one is the ad's
        // player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        String videoUrl = server.putFile("/vid-262.mp4", new byte[]{0, 0, 0, 24});
        CachedSplashAd ad = load("262", "{'adId':'vid-262','source':'ssp','video':{'videoUrl':'" + videoUrl
                + "','width':720,'height':1280,'duration':5}}");
        Activity activity = activity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.show(activity, container);
        idle(300);
        VideoAdView video = find(container, VideoAdView.class);
        video.onSurfaceTextureAvailable(new SurfaceTexture(1), 720, 1280);
        MediaPlayer player = players.get(0);
        waitFor(() -> shadowOf(player).getState() == ShadowMediaPlayer.State.PREPARING);

        // Paused while preparing, the prepared video waits for the resume.
        video.pauseVideo();
        // 600 ms is more than the 500 ms preparation, yet the player must stay stopped because of
        // the earlier pause.
        idle(600);
        assertFalse(player.isPlaying());
        video.resumeVideo();
        // resumeVideo starts playback synchronously, with no looper idling in between.
        assertTrue(player.isPlaying());
        // Paused after 2 s of playback, it goes on from there.
        idle(2000);
        video.pauseVideo();
        video.resumeVideo();
        idle(100);
        assertTrue(player.isPlaying());
        // At 2000 ms or beyond, the player continued from where it was paused instead of starting
        // again at 0.
        assertTrue(player.getCurrentPosition() >= 2000);
    }

    @Test
    public void setupAgainOnTheSameViewRebuildsItInPlace() {
        Activity activity = activity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SplashAdImpl ad = new SplashAdImpl("291");
        SplashAdView view = new SplashAdView(activity);
        view.setup(ad, container, 4);
        view.setup(ad, container, 4);
        assertEquals(1, container.getChildCount());
        assertSame(view, container.getChildAt(0));
        assertEquals(2, view.getChildCount());
    }

    @Test
    public void showFailsUninitialisedUnloadedExpiredOrWithoutContext() throws Exception {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        CachedSplashAd unloaded = CachedSplashAd.getInstance("271");
        unloaded.setListener(listener);
        unloaded.show(null, container);
        CachedSplashAd expired = load("272", imageAd("img-272", ",'expireSeconds':1"));
        // The same unloaded instance is shown again; initialisation is now done, so the error
        // changes to "Ad is not loaded."
        unloaded.show(null, container);
        idle(2000);
        assertTrue(expired.isExpired());
        expired.show(null, container);
        CachedSplashAd ad = load("273", imageAd("img-273", ""));
        // The context is emptied by reflection, and setUp sets it again before the next test.
        setField(SdkCore.getInstance(), "context", null);
        ad.show(null, container);
        assertEquals(Arrays.asList(
                "showError 5010: sdk is not initialize finished",
                "loaded",
                "showError 5003: Ad is not loaded.",
                "showError 5002: Ad invalid",
                "loaded",
                "showError 5003: Sdk initialize error, context is null."), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void destroyRemovesTheViewAndForgetsAdAndListener() throws Exception {
        CachedSplashAd ad = load("281", imageAd("img-281", ""));
        Activity activity = activity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.show(activity, container);
        idle(300);
        // Showing with an activity records it as the activity that CachedSplashAd exposes
        // statically.
        assertSame(activity, CachedSplashAd.getCurrentActivity());
        assertEquals(1, container.getChildCount());

        ad.destroy();
        idle(5000);
        assertEquals(0, container.getChildCount());
        assertFalse(ad.hasAd());
        assertNull(ad.getId());
        assertEquals(List.of("loaded", "impression"), events);
        assertNotSame(ad, CachedSplashAd.getInstance("281"));
    }

    /**
     * A null adJson registers nothing for the unit; the caller reads the outcome from events, not
     * from the returned ad.
     */
    private CachedSplashAd load(String unitId, String adJson) throws InterruptedException {
        if (adJson != null) {
            server.putAd(unitId, adJson);
        }
        // Counting from the current size lets several loads in one test each wait for their own
        // callback.
        int before = events.size();
        CachedSplashAd ad = CachedSplashAd.getInstance(unitId);
        ad.setListener(listener);
        ad.loadAd();
        waitFor(() -> events.size() > before);
        return ad;
    }

    /** An image ad served by the stand-in; extra adds JSON fields. Gson reads the single quotes. */
    private String imageAd(String adId, String extra) {
        // The file is named after the adId, so each ad gets its own image URL; extra is pasted
        // after the image object, so it must start with a comma, as in the expireSeconds case.
        String url = server.putFile("/" + adId + ".png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return "{'adId':'" + adId + "','source':'ssp','image':{'images':[{'url':'" + url
                + "','width':1080,'height':1920}]}" + extra + "}";
    }

    /**
     * A created, started and resumed Activity, needed where show() builds views or starts the
     * landing page.
     */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Depth-first search that checks the view itself first and returns the first match of the
     * type, or null if none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Moves the main looper's clock by millis and runs everything that falls due, with no real
     * sleeping.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the background HTTP work has handed its result over. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of a 10 ms sleep and a looper drain, about 10 s, before the final
        // assertion fails.
        for (int i = 0; i < 1_000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        // The field is always looked up on SdkCore; a null target reaches a static field such as
        // initialized.
        Field field = SdkCore.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
