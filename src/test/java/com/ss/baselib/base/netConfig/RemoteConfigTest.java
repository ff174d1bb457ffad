package com.ss.baselib.base.netConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonParser;
import com.ss.baselib.base.unity.UnityBaseTool;
import com.ss.baselib.base.unity.UnityTool;
import com.ss.baselib.storage.AppSettings;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandinServers;
import standin.StatServer;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    private static final String SHOT_NEW = "rest/v1/shot/new";
    private static final String SHOT_AD = "rest/v1/shot/ad";
    /**
     * Each key holds a list of entries with an action and matching rules; for level_config,
     * "facebook" is excluded from the all-media entry and falls to the second, while "google"
     * takes the first. Several actions are empty strings, and bonus_switch has an entry only for
     * facebook.
     */
    private static final String SHOT = """
            {"level_config": [
               {"action": "levels-organic", "all_medium_activated": true, "exclude_medium_activated": ["Facebook"]},
               {"action": "levels-facebook", "include_medium_activated": ["FACEBOOK"]}],
             "ads_probability": [{"action": "inter:50", "all_medium_activated": true}],
             "cashout_tips_switch": [{"action": "on", "all_medium_activated": true}],
             "bonus_switch": [{"action": "on", "include_medium_activated": ["facebook"]}],
             "share_link": [{"action": "https://share.example/fb", "all_medium_activated": true}],
             "ad_trigger_win": [{"action": "2", "all_medium_activated": true}],
             "price_rate": [{"action": "85.5", "all_medium_activated": true}],
             "mediation_config": [{"action": "", "all_medium_activated": true}],
             "bigo_host_ru": [{"action": "", "all_medium_activated": true}],
             "tenjin_ad_event": [{"action": "", "all_medium_activated": true}],
             "happy_game_reward": [{"action": "", "all_medium_activated": true}]}""";

    private StatServer server;
    /**
     * A copy-on-write list lets the LiveData observer append states while the test's waits read
     * the list.
     */
    private final List<String> states = new CopyOnWriteArrayList<>();

    @Before
    public void letTheStartFinish() throws Exception {
        server = StandinServers.start().stat;
        // Waiting for the server to fall quiet before clearing it keeps requests left over from
        // start-up out of these tests' counts.
        Waits.quiet(server);
        server.clear();
        // Robolectric empties the main looper between tests: a state that an earlier test posted
        // and never ran still waits, and keeps LiveData from posting again
        LiveData<String> state = ShotConfigManager.getInstance().getStateLD();
        ReflectionHelpers.setField(LiveData.class, state, "mPendingData", ReflectionHelpers.getStaticField(LiveData.class, "NOT_SET"));
        // observeForever needs no lifecycle owner and hands over the current value at once, which
        // is why the list is cleared right after.
        state.observeForever(states::add);
        states.clear();
    }

    @After
    public void forgetMediaSourceAndConfig() {
        // commit writes at once, so the next test starts with neither value stored.
        AppSettings.getInstance().getPreferences().edit().remove(AppSettings.SHOT_MS)
                .remove(ShotConfigManager.COMPARE_PRICE_RATE).commit();
        server.clear();
    }

    private void fetchShotConfigs(String expectedState) {
        // Clearing first means the wait below only matches a state that this fetch published.
        states.clear();
        ShotConfigManager.getInstance().getShotConfigs();
        Waits.until(() -> states.contains(expectedState));
    }

    @Test
    public void shotConfigIsFetchedPickedForTheMediaSourceStoredAndToldToTheGame() {
        AppSettings.getInstance().putString(AppSettings.SHOT_MS, "facebook");
        server.setContent(SHOT_NEW, SHOT);
        // The message count before the fetch is the index where the fetch's own message to the
        // game will land.
        int messages = UnityPlayer.messages.size();

        fetchShotConfigs("state_success");

        assertEquals("state_start_request", states.get(0));
        StatServer.Received request = server.received(SHOT_NEW).get(0);
        // The request's mobile field is JSON whose media_source is the value stored under SHOT_MS.
        assertEquals("facebook", JsonParser.parseString(request.mobile).getAsJsonObject().get("media_source").getAsString());
        assertEquals("levels-facebook", UnityTool.levelConfig());
        assertEquals("inter:50", UnityTool.AdProbConfig());
        assertTrue(UnityTool.cashoutTipsSwitch());
        assertEquals("https://share.example/fb", UnityTool.getShareLink());
        assertEquals("2", UnityTool.getKeyConfiguredValue("ad_trigger_win"));
        // The price_rate action "85.5" is read back as the float 85.5.
        assertEquals(85.5f, ShotConfigManager.getInstance().getComparePriceRate(), 0f);
        assertTrue(UnityBaseTool.isBonusShow());
        String[] told = UnityPlayer.messages.get(messages);
        // The message is split into target object, method and argument, and must read
        // MainThreadHandler, isBonusShow and 0.
        assertEquals("MainThreadHandler.isBonusShow(0)", told[0] + "." + told[1] + "(" + told[2] + ")");
    }

    @Test
    public void entryIsChosenByMediaSourceIgnoringCase() {
        server.setContent(SHOT_NEW, SHOT);
        fetchShotConfigs("state_success");
        ShotConfigManager config = ShotConfigManager.getInstance();
        AppSettings settings = AppSettings.getInstance();

        // "FaceBook" matches case-insensitively: it is excluded by "Facebook" in the first
        // level_config entry and included by "FACEBOOK" in the second.
        settings.putString(AppSettings.SHOT_MS, "FaceBook");
        assertEquals("levels-facebook", config.getKeyConfiguredValue("level_config"));
        assertTrue(config.isBonusShow());
        // "google" is not excluded, so it takes the all-media entry; bonus_switch lists only
        // facebook, so google gets NOT_CONFIGURED.
        settings.putString(AppSettings.SHOT_MS, "google");
        assertEquals("levels-organic", config.getKeyConfiguredValue("level_config"));
        assertEquals(ShotConfigManager.NOT_CONFIGURED, config.getKeyConfiguredValue("bonus_switch"));
        // no media source counts as Organic
        settings.putString(AppSettings.SHOT_MS, "");
        assertEquals("levels-organic", config.getKeyConfiguredValue("level_config"));
        // A key absent from the fetched config also yields NOT_CONFIGURED.
        assertEquals(ShotConfigManager.NOT_CONFIGURED, config.getKeyConfiguredValue("no_such_key"));
    }

    @Test
    public void refusedOrFailedFetchPublishesFailure() {
        // A non-success code in the response body ends the fetch in state_failed, just as HTTP 503
        // failures do below.
        server.setCode(SHOT_NEW, 40001);
        fetchShotConfigs("state_failed");
        server.setCode(SHOT_NEW, StatServer.SUCCESS);
        server.failNext(SHOT_NEW, 503, 10);
        fetchShotConfigs("state_failed");
        // Even a failing fetch publishes state_start_request first.
        assertEquals("state_start_request", states.get(0));
    }

    @Test
    public void adConfigClosesTheEntrancesItTurnsOffForTheMediaSource() {
        // For facebook the first entry turns reward_double off; any other media source falls
        // through to the all-media entry, which leaves it on.
        server.setContent(SHOT_AD, """
                {"reward_double": [
                   {"action": "off", "include_medium_activated": ["facebook"]},
                   {"action": "on", "all_medium_activated": true}]}""");
        AppSettings.getInstance().putString(AppSettings.SHOT_MS, "Facebook");
        AdConfigManager ads = AdConfigManager.getInstance();

        ads.adConfig();
        // The entrance closing is the sign that the ad config has arrived and been applied.
        Waits.until(() -> !ads.isConfigOpen("reward_double"));

        assertEquals(1, server.received(SHOT_AD).size());
        // Keys the ad config never mentions, and a null key, stay open.
        assertTrue(ads.isConfigOpen("inter_pass"));
        assertTrue(ads.isConfigOpen(null));
        AppSettings.getInstance().putString(AppSettings.SHOT_MS, "google");
        assertTrue(ads.isConfigOpen("reward_double"));
        // The ad request carries a non-empty mobile field.
        assertFalse(server.received(SHOT_AD).get(0).mobile.isEmpty());
    }
}
