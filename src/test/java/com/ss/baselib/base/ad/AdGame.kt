package com.ss.baselib.base.ad

import android.os.Looper
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.ss.baselib.MainActivity
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.applovin.tool.bigo.BigoAdManager
import com.ss.baselib.base.ad.openad.OpenAdManager
import com.ss.baselib.base.netConfig.AdConfigManager
import com.ss.baselib.base.netConfig.ShotConfigManager
import com.ss.baselib.base.unity.UnityTool
import com.ss.baselib.base.util.AppUtils
import com.ss.baselib.storage.AppSettings
import com.ss.baselib.topon.TopOnAdUtil
import com.tenjin.android.TenjinSDK
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.AdStandIn
import standin.StandinServers
import java.time.Duration

/**
 * The game on the ad stand-ins: BaseLibApp starts, MainActivity starts the ad SDKs. Every test
 * begins as a fresh process would: the ad singletons the last test left are cleared.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AdGame {
    companion object {
        @JvmStatic
        @BeforeClass
        fun freshProcess() {
            // The stat server keeps what it received and was set up with across tests; clearing it
            // here and after every test means each test sees only its own requests.
            StandinServers.start().stat.clear()
            forget(ApplovinAdUtil::class.java, "rewardAd", "interAd", "bannerAd", "openAd", "bannerShown")
            forget(BigoAdManager::class.java, "interstitialAd", "openAd", "rewardAd")
            forget(TopOnAdUtil::class.java, "openAdTool", "rewardAdTool", "interAdTool")
            forget(MaxRewardedAd::class.java, "INSTANCES")
            forget(AppSettings::class.java, "instance")
            forget(AdConfigManager::class.java, "mInstance")
            forget(AppUtils::class.java, "sLastClickTime")
            forget(OpenAdManager.instance, "hotStart", "coldStartPending", "lastCloseTime", "enabled", "listener")
            UnityTool.isLoadingFinish = false
            AdStandIn.reset()
            FirebaseAnalytics.events.clear()
            TenjinSDK.events.clear()
        }

        /**
         * owner is either a Class, whose static fields are reset, or an instance, whose own fields
         * are reset. getDeclaredField sees only fields declared on that class, and a missing name
         * throws, which fails the whole class.
         */
        private fun forget(owner: Any, vararg names: String) {
            val cls = owner as? Class<*> ?: owner.javaClass
            for (name in names) {
                val field = cls.getDeclaredField(name).apply { isAccessible = true }
                val target = if (owner is Class<*>) null else owner
                when (field.type) {
                    java.lang.Boolean.TYPE -> field.setBoolean(target, false)
                    java.lang.Long.TYPE -> field.setLong(target, 0L)
                    // Only a field declared exactly as Map is emptied in place and keeps its
                    // object. A field typed HashMap or any other class falls through and is set to
                    // null.
                    java.util.Map::class.java -> (field.get(target) as MutableMap<*, *>).clear()
                    else -> field.set(target, null)
                }
            }
        }
    }

    lateinit var game: ActivityController<MainActivity>

    @After
    fun endProcess() = freshProcess()

    /** MainActivity created and resumed, then the given seconds of the game's clock. */
    fun startGame(seconds: Long = 3): MainActivity {
        game = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Game clock, not wall time: startGame(3) idles 3000 ms of the looper.
        idle(seconds * 1000)
        return game.get()
    }

    /** Runs the main looper for ms of its clock, and what the stand-ins post meanwhile. */
    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // idleFor has already run what fell due. This catches what was posted from other threads
        // meanwhile, without moving the clock again.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The server's mediation config turns these "mediation_adtype" entries on, loading at once. */
    fun switchOn(vararg entries: String) {
        // "bigo_rewards" becomes {"mediation":"bigo","ad_type":"rewards",...}. An entry with no
        // "_" throws; past a second "_", the rest is dropped.
        AppSettings.getInstance().putString(ShotConfigManager.MEDIATION_CONFIG, entries.joinToString(",", "[", "]") {
            val (mediation, type) = it.split("_")
            """{"mediation":"$mediation","ad_type":"$type","switch":"on","lazy_init":"0"}"""
        })
        // The stored string is only read again once the state is published as "state_success".
        ShotConfigManager.getInstance().state.value = "state_success"
    }

    /** The stat events that went to Firebase under this name, as "remark" (the ad type key). */
    fun events(name: String) = FirebaseAnalytics.events.filter { it.name == name }.map { it.params.getString("remark") }
}
