/*
 * Tests the app's start under Robolectric against the local servers: the launcher intent,
 * LaunchActivity's hand-off to MainActivity, the stat events and config requests that follow, the
 * refusal of a second launcher start, and the hot open ad on return. setUp clears the stat
 * server's records, the static Firebase user properties and the AppSettings singleton, because all
 * three outlive a single test in the same JVM. launch, await and idle are public static and can be
 * used from other test classes. await bounds every wait at 100 rounds of idle(100).
 */
package com.ss.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ss.baselib.base.ad.openad.OpenAdManager;
import com.ss.baselib.storage.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandinServers;
import standin.StatServer;

/** The start as a phone does it: the Application from the manifest, the launcher, MainActivity. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    /**
     * Started in setUp; its stat part records each request the app sends.
     */
    private StandinServers servers;

    @Before
    public void setUp() throws IOException {
        servers = StandinServers.start();
        servers.stat.clear();
        // The map is static, so a value left by an earlier test could satisfy the app_version
        // check.
        FirebaseAnalytics.userProperties.clear();
        // a fresh install: the settings that an earlier test's app kept are not this app's
        ReflectionHelpers.setStaticField(AppSettings.class, "instance", null);
    }

    /** The launcher's intent, as the home screen sends it. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the app from the launcher: LaunchActivity, then the MainActivity that it starts. */
    public static ActivityController<MainActivity> launch() {
        // Robolectric only records the MainActivity intent that LaunchActivity starts, so it is
        // taken from the shadow and built here.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcherIntent()).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
    }

    /** Runs the main looper and waits for the app's threads and the servers until done holds, at most 10 s. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of idle(100) bound the wait at about 10 s of looper time; the result is
        // returned rather than asserted, so callers can attach a message.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(100);
        }
        return done.getAsBoolean();
    }

    /** Lets ms of app time pass on the main looper, with the app's threads and the servers running. */
    public static void idle(long ms) throws InterruptedException {
        // ms is covered in 100 ms slices, rounded up; each slice sleeps 20 ms of real time so the
        // app's threads and the servers can answer.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void launcherReachesMainActivityAndTheStartStatsReachTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseLibApp);

        Intent launcher = launcherIntent();
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        // LaunchActivity asks for portrait and has already finished after starting MainActivity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, launch.getRequestedOrientation());
        assertTrue(launch.isFinishing());
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The running MainActivity is what BaseLibApp hands out as the Unity activity.
        assertSame(main, BaseLibApp.getUnityActivity());

        // The wait needs five named start events and at least one request to each of the two shot
        // paths; on failure, the message lists the events the server did get.
        boolean arrived = await(() -> servers.stat.statEvents().containsAll(List.of("get_gaid_result", "first_open_self", "app_start", "install_days", "tenjin_init"))
                && !servers.stat.received("rest/v1/shot/new").isEmpty() && !servers.stat.received("rest/v1/shot/ad").isEmpty());
        assertTrue(servers.stat.statEvents().toString(), arrived);
        assertEquals("2", FirebaseAnalytics.userProperties.get("app_version"));
    }

    @Test
    public void aSecondLauncherStartOverTheRunningTaskStartsNothing() {
        // setIsTaskRoot(false) makes this LaunchActivity look opened over a task that already
        // runs, so with the launcher intent it must finish without starting anything.
        ActivityController<LaunchActivity> again = Robolectric.buildActivity(LaunchActivity.class, launcherIntent());
        shadowOf(again.get()).setIsTaskRoot(false);
        again.setup();
        assertTrue(again.get().isFinishing());
        assertNull(shadowOf(again.get()).getNextStartedActivity());

        // Another start that is not the launcher's, e.g. from a notification, still opens the game.
        ActivityController<LaunchActivity> other = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        shadowOf(other.get()).setIsTaskRoot(false);
        other.setup();
        assertNotNull(shadowOf(other.get()).getNextStartedActivity());
    }

    @Test
    public void aReturnToTheGameShowsTheHotOpenAd() throws Exception {
        // Hot start is cleared first, so the cold launch reports no hot_start and only the later
        // return can produce one.
        OpenAdManager.getInstance().setHotStart(false);
        ActivityController<MainActivity> main = launch();
        idle(1000);
        assertFalse(hotStartTriggered());

        // Background and back on the same controller is the return that the hot open ad answers.
        main.pause().stop().restart().start().resume();
        assertTrue(await(this::hotStartTriggered));
    }

    private boolean hotStartTriggered() {
        // Any stat collect request whose body holds the hot_start entrance counts as the hot open
        // ad having been triggered.
        return servers.stat.received(StatServer.STAT_COLLECT).stream().anyMatch(r -> r.body.contains("\"entrance\":\"hot_start\""));
    }
}
