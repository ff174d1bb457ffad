/*
 * Checks interstitials and the banner shown through UnityTool. It covers a MAX interstitial, the
 * fall-through across Bigo and TopOn when their loads or shows fail, the MAX banner added to the
 * activity's content and detached on hide, and the mediation debugger. The listener field records
 * each close's fromAd value in order, so one list tells which requests reached an ad.
 */
package com.ss.baselib.base.ad

import android.os.Looper
import android.view.View
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.common.adListener.AdCloseListener
import com.ss.baselib.base.unity.UnityTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.AdStandIn

class InterstitialAndBannerTest : AdGame() {
    private val closes = mutableListOf<Boolean>()
    private val listener = AdCloseListener { closes += it }

    /** The game, stopped or not, asks for an interstitial; a collection runs while the ad plays. */
    private fun showInterstitial() {
        Thread.sleep(600)
        UnityTool.showFullVideoAD(false, "pause", listener)
        // One task starts the show. The collection then runs while the ad is on screen, so the
        // close recorded afterwards shows the listener is still reachable.
        shadowOf(Looper.getMainLooper()).runOneTask()
        System.gc()
        idle()
    }

    @Test
    fun theGameShowsAnInterstitial() {
        AdStandIn.fill("MAX", 0.002)
        startGame(4)
        showInterstitial()
        assertEquals(listOf("MAX/inter"), AdStandIn.shown)
        assertEquals(listOf(true), closes)
    }

    @Test
    fun everyNetworkAnswersAdClose() {
        switchOn("bigo_inter", "Topon_inter")
        AdStandIn.fill("Bigo", 0.003).showFails = true
        AdStandIn.fill("TOPON", 0.005)
        startGame(4)
        AdStandIn.fail("TOPON")
        showInterstitial()
        showInterstitial()
        AdStandIn.fail("Bigo")
        showInterstitial()
        assertEquals(listOf("TOPON/inter"), AdStandIn.shown)
        // The first request shows the TopOn ad loaded before its failures began (true). The second
        // finds only Bigo, whose show fails (false). The third comes after Bigo's loads fail too
        // and finds nothing (false).
        assertEquals(listOf(true, false, false), closes)
    }

    @Test
    fun theBannerShowsAtTheBottomAndHides() {
        AdStandIn.fill("MAX", 0.001)
        val game = startGame()
        UnityTool.showBannerAds("home")
        idle()
        assertEquals(listOf("MAX/banner"), AdStandIn.shown)
        // The banner is taken as the last child of the content view, where showBannerAds is
        // expected to have added it.
        val banner = game.findViewById<View>(android.R.id.content).let { content ->
            (0 until (content as android.view.ViewGroup).childCount).map { content.getChildAt(it) }.last()
        }
        assertTrue(banner is com.applovin.mediation.ads.MaxAdView)
        UnityTool.hideBannerAds()
        idle()
        // Hiding is checked as detaching: the same view no longer has a parent.
        assertNull(banner.parent)
    }

    @Test
    fun theGameOpensTheMediationDebugger() {
        startGame(0)
        // No idle runs before the assertion, so the debugger request is expected to reach the SDK
        // synchronously.
        UnityTool.showAdDebugger()
        assertTrue(AdStandIn.debuggerShown)
    }
}
