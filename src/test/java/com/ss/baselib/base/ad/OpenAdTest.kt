/*
 * Checks the open ads. A cold start shows the MAX ad once the game reports that loading finished.
 * A hot start shows Bigo or TopOn through OpenAdActivity, which finishes when the ad closes or
 * fails. An open ad that loses on price ends the wait, and the AdMob open cap counts per day. A
 * shown ad is seen as the intent the application started, run by hand with Robolectric.
 */
package com.ss.baselib.base.ad

import android.content.Intent
import android.view.ViewGroup
import androidx.test.platform.app.InstrumentationRegistry
import com.ss.baselib.base.ad.applovin.tool.OpenAdActivity
import com.ss.baselib.base.ad.openad.OpenAdListener
import com.ss.baselib.base.ad.openad.OpenAdManager
import com.ss.baselib.base.unity.UnityTool
import com.ss.baselib.storage.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AdStandIn

class OpenAdTest : AdGame() {
    /**
     * nextStartedActivity consumes the intent, so each call returns the next one or null; a null
     * result means no open-ad screen was started.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Runs the OpenAdActivity that the game started; it has finished once the ad closed. */
    private fun openAdScreen(platform: String): OpenAdActivity {
        // The game must have started an activity, or this throws.
        val intent = nextStarted()!!
        assertEquals(platform, intent.getStringExtra("key_ad_platform"))
        val screen = Robolectric.buildActivity(OpenAdActivity::class.java, intent).setup().get()
        idle()
        assertTrue("back to the game", screen.isFinishing)
        return screen
    }

    private fun hotStart() {
        // More than a second of wall time passes, then the activity goes to the background and
        // back, which the tests use as a hot start.
        Thread.sleep(1100)
        game.pause().stop().restart().start().resume()
        idle()
    }

    @Test
    fun coldStartShowsTheMaxOpenAdOnceTheGameHasLoaded() {
        switchOn("MAX_open")
        AdStandIn.fill("MAX", 0.002)
        startGame()
        // The ad is filled, yet nothing starts until UnityTool.isLoadingFinish is called.
        assertNull(nextStarted())
        UnityTool.isLoadingFinish()
        idle()
        openAdScreen("MAX")
        assertEquals(listOf("MAX/open"), AdStandIn.shown)
        // Pausing and resuming after the ad's own screen must not be taken as a hot start.
        game.pause().resume()
        idle()
        assertNull("no hot start on the return from the ad", nextStarted())
    }

    @Test
    fun hotStartShowsTheBigoOpenAdOverOpenAdActivity() {
        switchOn("bigo_open")
        AdStandIn.fill("Bigo", 0.002)
        startGame()
        hotStart()
        openAdScreen("Bigo")
        assertEquals(listOf("Bigo/open"), AdStandIn.shown)
    }

    @Test
    fun leavingAndComingBackDuringTheOpenAdKeepsItOnScreen() {
        switchOn("bigo_open")
        AdStandIn.fill("Bigo", 0.002)
        startGame()
        hotStart()
        // The activity is only created and started through the controller; the resumes below go
        // through the instrumentation.
        val screen = Robolectric.buildActivity(OpenAdActivity::class.java, nextStarted()).create().start().get()
        // Resumed by hand, so that the splash stays up while the player leaves and comes back.
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnResume(screen)
        instrumentation.callActivityOnPause(screen)
        instrumentation.callActivityOnResume(screen)
        assertFalse("the ad is still up", screen.isFinishing)
        idle()
        assertTrue("back to the game once it closed", screen.isFinishing)
        assertEquals(listOf("Bigo/open"), AdStandIn.shown)
    }

    @Test
    fun aBigoOpenAdThatFailsToShowLeavesNothingBehind() {
        switchOn("bigo_open")
        AdStandIn.fill("Bigo", 0.002).showFails = true
        startGame()
        hotStart()
        val screen = openAdScreen("Bigo")
        assertEquals(emptyList<String>(), AdStandIn.shown)
        // Content with one child means nothing the failed ad added is left on the screen.
        assertEquals("only the screen's own layout", 1, screen.findViewById<ViewGroup>(android.R.id.content)!!.childCount)
    }

    @Test
    fun aReadyOpenAdThatLosesOnPriceEndsTheWait() {
        val finished = mutableListOf<Boolean>()
        // The listener is set on the shared OpenAdManager instance; freshProcess clears its
        // enabled flag and listener afterwards.
        OpenAdManager.instance.setEnabled(true)
        OpenAdManager.instance.listener = object : OpenAdListener {
            override fun onAdReadyChanged(adReady: Boolean) {}
            override fun onAdFinished(success: Boolean) { finished += success }
        }
        switchOn("bigo_open")
        // The Bigo splash's bid carries no price, so the MAX unit, with none loaded, wins the tie.
        AdStandIn.fill("Bigo", 0.0)
        startGame()
        hotStart()
        assertNull(nextStarted())
        // No screen is started and the listener hears exactly one unsuccessful finish.
        assertEquals(listOf(false), finished)
    }

    @Test
    fun topOnAndPangleSplashesShow() {
        switchOn("Topon_open")
        AdStandIn.fill("TOPON", 0.002)
        // Pangle is filled without a switch of its own.
        AdStandIn.fill("Pangle", 0.002)
        startGame()
        hotStart()
        openAdScreen("TOPON")
        // The Pangle splash skips the first launch and shows on the next one while the game loads.
        startGame()
        assertEquals(listOf("TOPON/open", "Pangle/open"), AdStandIn.shown)
    }

    @Test
    fun theAdmobOpenCapCountsPerDay() {
        val ready = mutableListOf<Boolean>()
        OpenAdManager.instance.setEnabled(true)
        OpenAdManager.instance.listener = object : OpenAdListener {
            override fun onAdReadyChanged(adReady: Boolean) { ready += adReady }
            override fun onAdFinished(success: Boolean) {}
        }
        startGame(0)
        // The stored AdMob open count reaches MAX_SHOW_COUNT, so the next ready notice on the same
        // day is expected to be dropped.
        repeat(OpenAdManager.MAX_SHOW_COUNT) { AppSettings.incrementAdmobOpenAdTimes() }
        startGame(0)
        OpenAdManager.instance.onOpenAdReady(true, true)
        // Moving the last launch back 86,400,000 ms (one day) makes the next start a new day, so
        // only this second ready notice reaches the listener.
        AppSettings.getInstance().putLong(AppSettings.LAST_LAUNCH_TIME_KEY, System.currentTimeMillis() - 86_400_000L)
        startGame(0)
        OpenAdManager.instance.onOpenAdReady(true, true)
        assertEquals(listOf(true), ready)
        OpenAdManager.instance.reset()
    }
}
