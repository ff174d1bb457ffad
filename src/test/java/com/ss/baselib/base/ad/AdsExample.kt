package com.ss.baselib.base.ad

import com.ss.baselib.base.ad.applovin.tool.OpenAdActivity
import com.ss.baselib.base.ad.common.adListener.AdCloseListener
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener
import com.ss.baselib.base.unity.UnityTool
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AdStandIn

/**
 * Example: the game on the ad stand-ins, every network switched on. The SDKs start, then the game
 * asks through UnityTool for a rewarded ad, an interstitial, the banner and, once it has loaded,
 * the cold-start open ad. The networks answer as -Dadstandin says (MAX=0.002 when it is not set).
 * Run: mvn -q test -Dtest=AdsExample -Dadstandin=MAX=0.002,Bigo=0.004,TOPON=0.003
 */
class AdsExample : AdGame() {
    @Test
    fun theGameShowsItsAds() {
        // When -Dadstandin is set, the networks answer as it says, and no MAX fill is added.
        if (System.getProperty("adstandin").isNullOrEmpty()) AdStandIn.fill("MAX", 0.002)
        switchOn("MAX_open", "bigo_open", "bigo_rewards", "bigo_inter", "Topon_open", "Topon_rewards", "Topon_inter")
        startGame(4)
        println("ad SDKs started: ${AdStandIn.initialized}")
        UnityTool.showRewardAD(true, "example", RewardAdCloseListener { fromAd, rewards ->
            println("rewarded ad closed: fromAd=$fromAd, rewards=$rewards")
        })
        idle(5000)
        // Shows are spaced in wall time, which idle() does not move (AppUtils.sLastClickTime is
        // reset between tests); the other tests use the same 600 ms.
        Thread.sleep(600)
        UnityTool.showFullVideoAD(true, "example", AdCloseListener { println("interstitial closed: fromAd=$it") })
        idle()
        UnityTool.showBannerAds("example")
        idle()
        // The cold-start open ad starts OpenAdActivity only once the game reports it has loaded.
        UnityTool.isLoadingFinish()
        idle()
        // Null when no open ad was ready, so the open ad screen is skipped.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let {
            println("open ad screen for ${it.getStringExtra("key_ad_platform")}")
            Robolectric.buildActivity(OpenAdActivity::class.java, it).setup()
            idle()
        }
        println("shown, network/type: ${AdStandIn.shown}")
        println("Bigo bid notices: ${AdStandIn.bidNotices}")
    }
}
