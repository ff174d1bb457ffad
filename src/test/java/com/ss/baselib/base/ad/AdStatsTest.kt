/*
 * Checks what a shown ad reports: the AdEventListener callbacks, the Firebase events tagged with
 * the "remark" key, and AdStatsManager's per-type show count and highest revenue. It also checks
 * the Tenjin milestone events, driven here by calling the revenue callback directly. A last test
 * runs LoadStateTracker on its own with the wall clock to see its flags time out.
 */
package com.ss.baselib.base.ad

import com.google.firebase.analytics.FirebaseAnalytics
import com.ss.baselib.ad.event.AdEventListener
import com.ss.baselib.ad.event.AdStatsManager
import com.ss.baselib.base.ad.applovin.loadstate.LoadStateTracker
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener
import com.ss.baselib.base.netConfig.ShotConfigManager
import com.ss.baselib.base.unity.UnityTool
import com.ss.baselib.storage.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.AdStandIn

class AdStatsTest : AdGame() {
    @Test
    fun aRewardedShowIsLoggedCountedAndPaid() {
        val heard = mutableListOf<String>()
        val listener = object : AdEventListener {
            override fun onAdShown(adPlatform: String, adType: String, isCached: Boolean) {}
            override fun onAdRevenue(adPlatform: String, adType: String, revenue: Double) { heard += "revenue $adPlatform $adType $revenue" }
            override fun onAdClicked(adPlatform: String, adType: String) { heard += "click $adPlatform $adType" }
            override fun onAdClosed(adPlatform: String, adType: String, fromAd: Boolean) { heard += "close $adPlatform $adType $fromAd" }
        }
        AdStatsManager.addAdEventListener(listener)
        // With click set, the MAX rewarded show includes a click, which is why "click MAX reward"
        // is expected between the revenue and the close.
        AdStandIn.fill("MAX", 0.002).click = true
        startGame()
        UnityTool.showRewardAD(true, "level_end", RewardAdCloseListener { _, _ -> })
        idle()
        // freshProcess does not clear AdStatsManager, so the listener is removed here to keep it
        // from hearing later tests.
        AdStatsManager.removeAdEventListener(listener)

        assertEquals(listOf("revenue MAX reward 0.002", "click MAX reward", "close MAX reward true"), heard)
        // The reward unit makes one full cycle from request to close. It then makes a second
        // request and load, which is the reload after the show.
        assertEquals(
            listOf("ad_request", "ad_loaded", "ad_trigger", "ad_show", "ad_click", "ad_close", "ad_request", "ad_loaded"),
            FirebaseAnalytics.events.filter { it.params?.getString("remark") == "mobpub_media_reward" }.map { it.name })
        val impression = FirebaseAnalytics.events.single { it.name == "ad_impression" }.params
        assertEquals("applovin", impression.getString("ad_platform"))
        assertEquals(0.002, impression.getDouble("value"), 1e-9)
        assertEquals(1, AdStatsManager.getShowCount("reward"))
        assertEquals(0.002, AdStatsManager.getHighestRevenue("reward"), 1e-6)
    }

    @Test
    fun tenjinMilestonesFireOnceWhenTheConfigIsMet() {
        startGame(0)
        // Three milestones: event_a at 2 shows, event_b at 1 show with ecpm 5, and event_c at 1
        // show. Only the names for event_a and event_b are expected below.
        AppSettings.getInstance().putString("tenjin_ad_event",
            """[{"key_event":"event_a","ad_count":2},{"key_event":"event_b","ad_count":1,"ecpm":5},{"key_event":"event_c","ad_count":1}]""")
        ShotConfigManager.getInstance().state.value = "state_success"
        val shows = AdStatsManager.getAdEventCallback()
        shows.onAdRevenue("MAX", "reward", 0.002)
        shows.onAdRevenue("MAX", "open", 0.01)
        // After a MAX reward at 0.002 and an open at 0.01, no milestone is expected yet. The open
        // revenue is not counted as a show, as getShowCount("open") stays 0 below.
        assertEquals(emptyList<String>(), milestones())
        shows.onAdRevenue("Bigo", "reward", 0.006)
        shows.onAdRevenue("TOPON", "reward", 0.001)
        // The Bigo reward at 0.006 brings both expected names together. The TopOn call at 0.001
        // adds nothing, so each milestone is logged once.
        assertEquals(listOf("Tenjin_Ad_2", "Tenjin_Ad_1_E_5"), milestones())
        assertEquals(3, AdStatsManager.getShowCount("reward"))
        assertEquals(0, AdStatsManager.getShowCount("open"))

        // A config the server leaves out comes back as NOT_CONFIGURED: the default, event_a at 5.
        AppSettings.getInstance().putString("tenjin_ad_event", ShotConfigManager.NOT_CONFIGURED)
        ShotConfigManager.getInstance().state.value = "state_success"
        // With the default event_a at 5, the reward count goes from 3 to 4 and then to 5.
        // Tenjin_Ad_5 appears only after the second call.
        shows.onAdRevenue("MAX", "reward", 0.002)
        shows.onAdRevenue("MAX", "reward", 0.002)
        assertEquals(listOf("Tenjin_Ad_2", "Tenjin_Ad_1_E_5", "Tenjin_Ad_5"), milestones())

        // An empty value is a config with no events.
        AppSettings.getInstance().putString("tenjin_ad_event", "")
        ShotConfigManager.getInstance().state.value = "state_success"
        // The count reaches 6 under the empty config and no new name is expected.
        shows.onAdRevenue("MAX", "reward", 0.002)
        assertEquals(listOf("Tenjin_Ad_2", "Tenjin_Ad_1_E_5", "Tenjin_Ad_5"), milestones())
    }

    /**
     * Tenjin_ event names in the order Firebase received them since the last clear.
     */
    private fun milestones() = FirebaseAnalytics.events.map { it.name }.filter { it.startsWith("Tenjin_") }

    @Test
    fun aLoadOrShowFlagExpiresOnItsOwn() {
        // The tracker times out after 50 ms, so the 60 ms sleep outlasts it. No looper runs, which
        // shows the flag expires by the wall clock alone.
        val state = LoadStateTracker(50, "test")
        state.startLoading(true)
        assertTrue(state.isLoading)
        Thread.sleep(60)
        assertFalse(state.isLoading)
        state.startShowing(true)
        assertTrue(state.isShowing)
        // The showing flag is cleared by resetLoadShow here rather than waited out.
        state.resetLoadShow()
        assertFalse(state.isShowing)
    }
}
