/*
 * Checks the order in which MainActivity brings up the ad units. Right after setup, only the
 * open-ad units of MAX, Bigo and TopOn exist. The banner and interstitial units appear once 2.5 s
 * of the looper clock have passed. Which units then load follows the mediation switches. The
 * second test turns a switch on through the stored mediation config, then stores NOT_CONFIGURED
 * and checks that findConfig falls back to the default switches.
 */
package com.ss.baselib.base.ad

import com.ss.baselib.ad.event.MediationConfigManager
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.applovin.tool.bigo.BigoAdManager
import com.ss.baselib.base.netConfig.ShotConfigManager
import com.ss.baselib.storage.AppSettings
import com.ss.baselib.topon.TopOnAdUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.AdStandIn

class AdStartTest : AdGame() {
    @Test
    fun theGameStartsTheOpenAdsFirstAndTheOtherUnitsLater() {
        for (network in listOf("MAX", "Bigo", "TOPON")) AdStandIn.fill(network, 0.002)
        // Zero seconds of idling, so the assertions below see the state straight after setup,
        // before any later task posted to the main looper has run.
        startGame(0)
        assertEquals(setOf("MAX", "Bigo", "TOPON"), AdStandIn.initialized)
        assertNotNull(ApplovinAdUtil.getOpenAd())
        assertNotNull(BigoAdManager.getOpenAd())
        assertNotNull(TopOnAdUtil.getAdTool("open"))
        assertNull(ApplovinAdUtil.getRewardAd())
        assertNull(BigoAdManager.getRewardAd())
        assertNull(TopOnAdUtil.getAdTool("reward"))

        // At 2.5 s the remaining units are expected to exist, but only those whose switch is on
        // are expected to have loaded.
        idle(2500)
        assertNotNull(ApplovinAdUtil.getBannerAd())
        assertNotNull(BigoAdManager.getInterstitialAd())
        assertNotNull(TopOnAdUtil.getAdTool("inter"))
        // The default switches: MAX rewarded at once, MAX interstitial after 1 s, the rest off.
        assertTrue(ApplovinAdUtil.getRewardAd()!!.checkIsAdReadyNoLoad())
        assertFalse(ApplovinAdUtil.getInterAd()!!.checkIsAdReadyNoLoad())
        // One more second brings the looper clock to 3.5 s, past the interstitial's one-second
        // delay. The open and non-MAX units stay unloaded because their switches are off by
        // default.
        idle(1000)
        assertTrue(ApplovinAdUtil.getInterAd()!!.checkIsAdReadyNoLoad())
        assertFalse(ApplovinAdUtil.getOpenAd()!!.checkIsAdReadyNoLoad())
        assertFalse(BigoAdManager.getRewardAd()!!.checkIsAdReadyNoLoad())
        assertFalse(TopOnAdUtil.getAdTool("reward")!!.checkIsAdReadyNoLoad())
    }

    @Test
    fun aSwitchTheServerTurnsOnLoadsItsUnit() {
        AdStandIn.fill("Bigo", 0.002)
        startGame()
        switchOn("bigo_rewards")
        idle()
        assertTrue(BigoAdManager.getRewardAd()!!.checkIsAdReadyNoLoad())
        // A key that the server leaves out comes back as NOT_CONFIGURED: the defaults apply.
        AppSettings.getInstance().putString(ShotConfigManager.MEDIATION_CONFIG, ShotConfigManager.NOT_CONFIGURED)
        // As in switchOn, the state is set to "state_success" again so that the newly stored value
        // is read.
        ShotConfigManager.getInstance().state.value = "state_success"
        assertFalse(MediationConfigManager.findConfig("Bigo", "reward").isSwitchOn)
        assertTrue(MediationConfigManager.findConfig("MAX", "reward").isSwitchOn)
    }
}
