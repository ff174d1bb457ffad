/*
 * The app's whole start is run once and printed rather than asserted, with ShadowLog on stdout and
 * LogUtil enabled so the app's log falls between the section headings. The servers' location, shot
 * config and ad fills are set before anything reads the Application; with lazy loading, that
 * Application is only made at RuntimeEnvironment.getApplication(). Time passes only through run(),
 * which steps the main looper in 100 ms slices, gives threads and servers real time, and builds
 * any OpenAdActivity the app starts. The sections depend on their order: the bridge calls need
 * MainActivity up and the configs fetched during the timed start-up.
 */
package com.ss.baselib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Vibrator;

import com.ss.baselib.base.ad.applovin.tool.OpenAdActivity;
import com.ss.baselib.base.unity.UnityBaseTool;
import com.ss.baselib.base.unity.UnityTool;
import com.ss.baselib.base.util.LogUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.AdStandIn;
import standin.StandinServers;

/**
 * The app's start as a phone does it, under Robolectric, with the stand-in servers on this machine:
 * the Application from the manifest, the launcher intent to LaunchActivity, the MainActivity that it
 * starts, the timed start-up; then the game's part, each bridge call as the game makes it, with what
 * it returns or what its listener hears. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartExample {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // The servers run before the Application is made (StandinServersPlugin); here they get their answers.
        StandinServers servers = StandinServers.start();
        // The ip server's answer fixes the country and time zone that the app is told about, so
        // the printed time zone and offset do not depend on the machine.
        servers.ip.setLocation("US", "United States", "America/New_York");
        // LinkedHashMap keeps the keys in this order in the JSON that shotJson builds.
        Map<String, String> shot = new LinkedHashMap<>();
        shot.put("level_config", "[5,10,20]");
        shot.put("ads_probability", "{\"inter\":50}");
        shot.put("share_link", "https://play.google.com/store/apps/details?id=com.torvaren.miso.game");
        shot.put("bonus_switch", "on");
        shot.put("cashout_tips_switch", "on");
        shot.put("level_end_inter", "3");
        shot.put("tj_revenue_sw", "on");
        shot.put("happy_game_reward", "3_20_60");
        shot.put("bigo_host_ru", "");
        // Five entries, each switched on: an open, a rewarded and an interstitial placement on one
        // network, plus rewarded and interstitial placements on two others.
        shot.put("mediation_config", "[" + mediation("MAX", "open") + "," + mediation("MAX", "rewards") + ","
                + mediation("MAX", "inter") + "," + mediation("bigo", "rewards") + "," + mediation("Topon", "inter") + "]");
        shot.put("price_rate", "100");
        shot.put("tenjin_ad_event", "[{\"key_event\":\"event_a\",\"ad_count\":2}]");
        // Served under the path the app fetches its shot config from during the timed start-up.
        servers.stat.setContent("rest/v1/shot/new", shotJson(shot));
        servers.stat.setContent("rest/v1/email", "[{\"title\":\"Welcome\",\"version\":2}]");
        // Fills are set per network before the ad SDKs initialise, 2.5 s into the start-up.
        AdStandIn.fill("MAX", 0.002);
        AdStandIn.fill("Bigo", 0.001);
        AdStandIn.fill("TOPON", 0.0015);

        section("The phone starts the app: the Application from the manifest");
        // Under lazy loading, this first access creates the Application from the manifest, after
        // the servers were configured.
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // A release build keeps LogUtil quiet; from here on the example shows the app's log.
        LogUtil.setLogEnable(true);

        section("The launcher's intent");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher intent: " + launcher);
        // setup() takes LaunchActivity to resumed; it starts MainActivity and finishes, and
        // Robolectric only records that start, so the intent is taken from its shadow.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        System.out.println("LaunchActivity started " + next.getComponent().getClassName() + ", finishing: " + launch.isFinishing());
        // The controller is kept so a later section can take MainActivity through pause, stop,
        // restart and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        Activity main = controller.get();
        System.out.println("MainActivity up, UnityPlayer.currentActivity = " + UnityPlayer.currentActivity);

        section("The timed start-up (ad SDKs 2.5 s later, the configs from the servers)");
        // 4000 ms covers the 2.5 s delay before the ad SDKs initialise, plus the config requests.
        run(4000);
        System.out.println("ad SDKs initialised: " + AdStandIn.initialized);
        System.out.println("stat server got: " + servers.stat.statEvents());

        section("The player leaves the game and comes back: the hot open ad");
        // Two seconds in the background, then a return, is the case the app answers with its hot
        // open ad; run() builds the OpenAdActivity it starts.
        controller.pause().stop();
        run(2000);
        controller.restart().start().resume();
        run(1000);
        System.out.println("ads shown: " + AdStandIn.shown);

        section("The game's part: the bridge calls");
        UnityTool.isLoadingFinish();
        // A second of looper time after each bridge call lets its callbacks print before the next
        // call.
        run(1000);
        System.out.println("isLoadingFinish() -> open ads shown: " + AdStandIn.shown);

        UnityTool.showRewardAD(true, "double_coins",
                (fromAd, rewardCount) -> System.out.println("showRewardAD -> adClose(" + fromAd + ", " + rewardCount + ")"));
        run(1000);
        // A player's taps are more than half a second apart; closer ones are dropped as double clicks.
        Thread.sleep(500);
        UnityTool.showFullVideoAD(true, "level_end",
                fromAd -> System.out.println("showFullVideoAD -> adClose(" + fromAd + ")"));
        run(1000);
        UnityTool.showBannerAds("home");
        run(1000);
        UnityTool.hideBannerAds();
        run(500);
        System.out.println("ads shown: " + AdStandIn.shown);

        // The first call runs with no store package installed and the second after one is
        // installed through the shadow PackageManager, so the two finish values can be compared.
        UnityTool.showRateDialog(shown -> System.out.println("showRateDialog (no store app) -> finish(" + shown + ")"));
        run(500);
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        UnityTool.showRateDialog(shown -> System.out.println("showRateDialog -> finish(" + shown + ")"));
        run(500);
        System.out.println("rate dialog showing: " + org.robolectric.shadows.ShadowDialog.getLatestDialog());

        UnityTool.shareApp(UnityTool.getShareLink());
        // MainActivity's shadow holds the share intent it started, without running it.
        System.out.println("shareApp -> started " + shadowOf(main).getNextStartedActivity());

        UnityTool.vibrate();
        // The shadow Vibrator records the length of the last vibration in milliseconds.
        System.out.println("vibrate -> vibrated "
                + shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() + " ms");

        UnityTool.feedback("too many ads", success -> System.out.println("feedback -> onResult(" + success + ")"));
        UnityTool.email("1", (success, content) -> System.out.println("email -> onResponse(" + success + ", " + content + ")"));
        run(1000);

        // now is reused for getLocalTimeStamp and getOffset, so both print for the same instant.
        long now = UnityTool.getNetTimeStamp();
        System.out.println("getNetTimeStamp() = " + now + ", getLocalTimeStamp() = " + UnityTool.getLocalTimeStamp(now));
        System.out.println("getTimeZone() = " + UnityBaseTool.getTimeZone() + ", getOffset() = " + UnityBaseTool.getOffset(now));
        System.out.println("levelConfig() = " + UnityTool.levelConfig() + ", AdProbConfig() = " + UnityTool.AdProbConfig());
        System.out.println("getKeyConfiguredValue(level_end_inter) = " + UnityTool.getKeyConfiguredValue("level_end_inter"));
        System.out.println("cashoutTipsSwitch() = " + UnityTool.cashoutTipsSwitch() + ", isBonusShow() = " + UnityBaseTool.isBonusShow());
        System.out.println("mediaSource() = " + UnityBaseTool.mediaSource() + ", adCampaign() = " + UnityBaseTool.adCampaign()
                + ", adSet() = " + UnityBaseTool.adSet() + ", adGroup() = " + UnityBaseTool.adGroup()
                + ", adCreativeId() = " + UnityBaseTool.adCreativeId());
        System.out.println("gaid() = " + UnityBaseTool.gaid() + ", mobileId() = " + UnityBaseTool.mobileId());
        System.out.println("appVersion() = " + UnityBaseTool.appVersion() + ", appVersionName() = " + UnityBaseTool.appVersionName()
                + ", country() = " + UnityBaseTool.country() + ", lang() = " + UnityBaseTool.lang()
                + ", installDays() = " + UnityBaseTool.installDays());
        System.out.println("getMobileJson() = " + UnityBaseTool.getMobileJson());

        // After a second, the stat server's events are printed again, now including this one.
        UnityBaseTool.statEvent("level_complete", "level_3", "win", "120s");
        run(1000);
        System.out.println("stat server got: " + servers.stat.statEvents());
        // Each message the app sent to the game is printed with its parts joined by dots.
        System.out.println("messages to the game: " + UnityPlayer.messages.stream().map(m -> String.join(".", m)).toList());
    }

    /** The shot config as the server sends it: each key's action for all media. */
    private static String shotJson(Map<String, String> actions) {
        // Each key maps to a one-element array holding its action, with all media activated and
        // empty include and exclude lists.
        JsonObject json = new JsonObject();
        actions.forEach((key, action) -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("action", action);
            entry.addProperty("all_medium_activated", true);
            entry.add("include_medium_activated", new JsonArray());
            entry.add("exclude_medium_activated", new JsonArray());
            JsonArray list = new JsonArray();
            list.add(entry);
            json.add(key, list);
        });
        return json.toString();
    }

    private static String mediation(String network, String adType) {
        // One mediation_config entry, always switched on and with lazy_init "0"; the network and
        // type go in as given.
        return "{\"mediation\":\"" + network + "\",\"ad_type\":\"" + adType + "\",\"switch\":\"on\",\"lazy_init\":\"0\"}";
    }

    private static void section(String title) {
        System.out.println("\n===== " + title);
    }

    /**
     * Lets ms of app time pass: the main looper runs what falls due, the servers and threads do their
     * work, and the open-ad screen that the app starts is built, as the system would.
     */
    private static void run(long ms) throws InterruptedException {
        // ms is covered in 100 ms slices, rounded up, so 250 runs three slices; each slice also
        // sleeps 30 ms of real time for the servers and threads.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            // Robolectric records started activities without creating them, so an OpenAdActivity
            // is built here; any other started intent is consumed and dropped.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && OpenAdActivity.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildActivity(OpenAdActivity.class, started).setup();
            }
        }
        // A last drain runs what was posted without delay during the final slice.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
