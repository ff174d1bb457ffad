/*
 * Checks rewarded ads shown through UnityTool. It covers a plain MAX show and its reload, and the
 * price comparer choosing among MAX, Bigo and TopOn. It also covers the loading dialog that waits
 * when nothing is ready, a Bigo ad asked for while on screen, a direct call with a null listener,
 * an entrance the ad config turns off, and the backoff after a failed load. The listener field
 * records each close as "fromAd/rewardCount".
 */
package com.ss.baselib.base.ad

import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.applovin.tool.bigo.BigoAdManager
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener
import com.ss.baselib.base.unity.UnityTool
import com.ss.baselib.base.netConfig.AdConfigManager
import com.ss.baselib.base.netConfig.ShotConfigManager
import com.ss.baselib.storage.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.AdStandIn
import standin.StandinServers

class RewardAdTest : AdGame() {
    private val closes = mutableListOf<String>()
    private val listener = RewardAdCloseListener { fromAd, rewardCount -> closes += "$fromAd/$rewardCount" }

    @Test
    fun theGameShowsARewardedAdAndGetsItsReward() {
        AdStandIn.fill("MAX", 0.002)
        startGame()
        UnityTool.showRewardAD(false, "level_end", listener)
        idle()
        assertEquals(listOf("MAX/reward"), AdStandIn.shown)
        assertEquals(listOf("true/1"), closes)
        assertTrue("reloaded after the show", ApplovinAdUtil.getRewardAd()!!.checkIsAdReadyNoLoad())
    }

    @Test
    fun thePriceComparerPicksTheReadyNetworkWithTheHighestRevenue() {
        switchOn("bigo_rewards", "Topon_rewards")
        // With a rate of 50 and Bigo the winner at 0.005, the threshold is 0.0025. MAX at 0.002
        // falls below it and is requested again, which gives 2 requests. TopOn at 0.003 stays
        // above and keeps its single request.
        AppSettings.getInstance().putString(ShotConfigManager.COMPARE_PRICE_RATE, "50")
        AdStandIn.fill("MAX", 0.002)
        AdStandIn.fill("Bigo", 0.005)
        AdStandIn.fill("TOPON", 0.003)
        startGame()
        // Bigo's loaded ad is kept; only its later loads fail, so it has nothing after this show.
        AdStandIn.fail("Bigo")
        UnityTool.showRewardAD(true, "level_end", listener)
        idle()
        assertEquals(listOf("Bigo/reward"), AdStandIn.shown)
        assertEquals(listOf("true/1"), closes)
        // The notice carries 5.0, which is Bigo's 0.005 times 1000.
        assertEquals("reward win 5.0 Bigo", AdStandIn.bidNotices.last())
        val bigoLoaded = FirebaseAnalytics.events.first { it.name == "ad_loaded" && it.params.getString("remark") == "bigo_reward" }
        assertEquals("reward_entrance_global", bigoLoaded.params.getString("entrance"))
        assertEquals(0.005, bigoLoaded.params.getDouble("revenue"), 1e-9)
        // Below half of the winner's revenue, MAX is destroyed and requested again; TopOn is kept,
        // and is the next best once Bigo has nothing.
        assertEquals(2, events("ad_request").count { it == "mobpub_media_reward" })
        assertEquals(1, events("ad_request").count { it == "topon_reward" })
        Thread.sleep(600)
        UnityTool.showRewardAD(true, "level_end", listener)
        idle()
        // Bigo has nothing left and TopOn at 0.003 beats MAX at 0.002, so TopOn is shown next.
        assertEquals(listOf("Bigo/reward", "TOPON/reward"), AdStandIn.shown)
    }

    @Test
    fun withNothingReadyTheLoadingDialogWaitsForAnAd() {
        // MAX fails from the start, so no rewarded ad is ready when the game asks.
        AdStandIn.fail("MAX")
        startGame()
        UnityTool.showRewardAD(true, "level_end", listener)
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The trigger is logged under "default_reward" because no network had an ad.
        assertEquals(listOf("default_reward"), events("ad_trigger"))
        idle(5000)
        // After 5 s of looper time the wait gives up: the listener hears false with no reward and
        // the dialog closes.
        assertEquals(listOf("false/0"), closes)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        Thread.sleep(600)
        AdStandIn.fill("MAX", 0.002)
        // The backoff retries of the failed loads run on the thread pool in real time, so the ad may
        // already have arrived when the game asks; either way it is shown within the wait.
        UnityTool.showRewardAD(true, "level_end", listener)
        idle(5000)
        assertEquals(listOf("MAX/reward"), AdStandIn.shown)
        assertEquals(listOf("false/0", "true/1"), closes)
    }

    @Test
    fun askingForTheBigoAdWhileItIsOnScreenKeepsItShowing() {
        switchOn("bigo_rewards")
        AdStandIn.fill("Bigo", 0.005)
        startGame()
        val bigo = BigoAdManager.getRewardAd()!!
        // The show is called on the Bigo unit itself, bypassing UnityTool.
        bigo.showAd("level_end", listener)
        // A single task puts the ad on screen without yet closing it.
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertFalse("not ready while on screen", bigo.isAdReady())
        assertTrue(bigo.isAdShowing())
        idle()
        assertEquals(listOf("true/1"), closes)
        assertTrue("reloaded after the close", bigo.checkIsAdReadyNoLoad())
    }

    @Test
    fun withNoScreenToShowOnNothingIsShown() {
        AdStandIn.fill("MAX", 0.002)
        startGame()
        // The call goes to ApplovinAdUtil directly with a null listener, and no show is expected.
        ApplovinAdUtil.showRewardAD(false, "level_end", null)
        idle()
        assertEquals(emptyList<String>(), AdStandIn.shown)
    }

    @Test
    fun aClosedEntranceShowsNothing() {
        // The ad config the stat server returns turns the level_end entrance off.
        StandinServers.start().stat.setContent("rest/v1/shot/ad", """{"level_end":[{"action":"off","all_medium_activated":true}]}""")
        AdStandIn.fill("MAX", 0.002)
        startGame()
        AdConfigManager.getInstance().adConfig()
        val until = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s of wall time, running the main looper every 50 ms so the config's
        // main-thread callbacks can land, until the entrance reads as closed.
        while (AdConfigManager.getInstance().isConfigOpen("level_end") && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            idle()
        }
        UnityTool.showRewardAD(true, "level_end", listener)
        idle()
        // A closed entrance still answers the listener, with false and no reward.
        assertEquals(listOf("false/0"), closes)
        assertEquals(emptyList<String>(), AdStandIn.shown)
    }

    @Test
    fun aFailedLoadIsRequestedAgainAfterABackoff() {
        AdStandIn.fail("MAX")
        startGame()
        assertEquals(listOf("mobpub_media_reward"), events("ad_failed").filter { it == "mobpub_media_reward" })
        AdStandIn.fill("MAX", 0.002)
        // One second after the failure the ad must not be ready yet, which shows the retry waits.
        idle(1000)
        assertFalse(ApplovinAdUtil.getRewardAd()!!.checkIsAdReadyNoLoad())
        idle(1000)
        // From the 2 s mark, polls for up to 5 s of wall time because the retry runs on a
        // background thread.
        val until = System.currentTimeMillis() + 5_000
        while (!ApplovinAdUtil.getRewardAd()!!.checkIsAdReadyNoLoad() && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            idle()
        }
        assertTrue("loaded 2 s after the failure", ApplovinAdUtil.getRewardAd()!!.checkIsAdReadyNoLoad())
    }
}
