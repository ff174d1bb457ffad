package com.ss.baselib.base.ad

import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener
import com.ss.baselib.base.unity.UnityTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import standin.AdStandIn

class RewardAdTest : AdGame() {
    private val closes = mutableListOf<String>()
    private val listener = RewardAdCloseListener { fromAd, rewardCount -> closes += "$fromAd/$rewardCount" }

    @Test
    fun theGameShowsARewardedAdAndGetsItsReward() {
        AdStandIn.fill("MAX", 0.002)
        startGame()
        UnityTool.showRewardAD(true, "level_end", listener)
        idle()
        assertEquals(listOf("MAX/reward"), AdStandIn.shown)
        assertEquals(listOf("true/1"), closes)
        assertTrue("reloaded after the show", ApplovinAdUtil.getRewardAd()!!.checkIsAdReadyNoLoad())
    }
}
