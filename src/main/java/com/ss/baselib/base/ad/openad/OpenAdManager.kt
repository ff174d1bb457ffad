/*
 * Drives the open-ad flow for cold and hot starts as a lazily built singleton. showOpenAd
 * refreshes readiness and reloads sources when nothing is ready. It refuses while an open, reward
 * or interstitial ad is showing, then launches the NoOp-backed "Admob" open ad while that ad is
 * ready and under MAX_SHOW_COUNT shows, and otherwise the platform AdShowRouter picks. The
 * listener hears readiness through onOpenAdReady and the end of the flow through onAdFinished, but
 * several paths report only when enabled is set; recordCloseTime feeds the hot-start gate.
 */
package com.ss.baselib.base.ad.openad

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import com.ss.baselib.BaseLibApp
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.applovin.NoOpAdUtil
import com.ss.baselib.base.ad.applovin.tool.OpenAdActivity
import com.ss.baselib.base.ad.applovin.tool.bigo.BigoAdManager
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.base.util.TaskManager
import com.ss.baselib.ad.event.AdStatsManager
import com.ss.baselib.ad.statistics.AdStatistics
import com.ss.baselib.storage.AppSettings

class OpenAdManager : DefaultLifecycleObserver {

    val TAG = "OpenAdManager"

    private var enabled = false
    private var adShown = false
    private var lastCloseTime = 0L

    private var coldStartPending = false
    private var hotStart = false
    var listener: OpenAdListener? = null

    companion object {
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OpenAdManager() }
        @JvmStatic
        val instance by instanceHolder
        const val MAX_SHOW_COUNT = 10 // admobOpenAdTimes 阈值
        const val MAX_RETRY_COUNT = 3
        private fun showOpenAdActivity(entrance: String) {
            try {
                val app = BaseLibApp.getAppContext()
                OpenAdActivity.start(app, entrance, "Admob")
            } catch (e: Exception) {
                Log.e("admob_open", "showBigoOpenAd:  app --- error ---")
                e.printStackTrace()
            }
        }
    }

    /**
     * hasReadyAd also refreshes AdShowRouter's cached flags, which showPlatform reads later.
     */
    fun isAdReady(): Boolean {
        return AdShowRouter.instance.hasReadyAd() || NoOpAdUtil.isAdReady("open")
    }

    fun canShowAd(): Boolean {
        return AdShowRouter.instance.canShowAd()
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled() = enabled

    fun setColdStartPending(pending: Boolean) {
        this.coldStartPending = pending
    }

    fun isColdStartPending() = coldStartPending

    fun setHotStart(hotStart: Boolean) {
        this.hotStart = hotStart
    }

    fun isHotStart() = hotStart

    fun setAdShown(shown: Boolean) {
        this.adShown = shown
    }

    fun isAdShown() = adShown

    fun recordCloseTime() {
        lastCloseTime = System.currentTimeMillis()
    }

    fun scheduleColdStart() {
        // Only posts the delayed cold-start show when no cold start was marked;
        // markColdStartPending shows at once and blocks this.
        if (!coldStartPending) {
            TaskManager.execTaskOnUIThreadDelay({
                showColdStartAd()
            }, 1000)
        }
    }

    private fun showHotStartAd() {
        showOpenAd("hot_start")
    }

    private fun showColdStartAd() {
        showOpenAd("cold_start")
    }

    fun initSdk() {
        // Starts only the Bigo SDK, in open-ad-only mode.
        LogUtil.d("init start")
        BigoAdManager.initSdk(true)
        LogUtil.d("init start -------Applovin 11")

    }

    fun showHotOpenAdForMainStart() {
        LogUtil.d("applovin_open","showHotOpenAdForMainStart --hot start isHotStart:${hotStart} -------- ")
        // The first call only arms hotStart, so the launch itself shows no hot-start ad. Later
        // calls show one unless the last close was within 1000 ms, e.g. a call 400 ms after
        // closing is dropped. lastCloseTime starts at 0, so before any close the gap always
        // exceeds 1000 ms.
        if (hotStart) {
            val interval = System.currentTimeMillis() - lastCloseTime
            if (interval > 1000) {
                showHotStartAd()
            } else {
                LogUtil.e("applovin_open","showHotOpenAdForMainStart afterOpenAdClose, intercept(interval = ${interval})")
            }
        } else {
            LogUtil.d("applovin_open","showHotOpenAdForMainStart --first start -------- ")
            hotStart = true
        }
    }

    fun showOpenAd(entrance: String) {
        if (!isAdReady()) {
            LogUtil.i(TAG, "showOpenAd: ------ don't have ready ad")
            // Reloads the NoOp, AppLovin and Bigo open ads so that a later call can find one
            // ready.
            NoOpAdUtil.resetErrorAndLoad("open", BaseLibApp.getAppContext())
            ApplovinAdUtil.getOpenAd()?.resetErrorAndLoad()
            BigoAdManager.getOpenAd()?.loadAd()
            if (enabled) {
                listener?.onAdFinished(false)
            }
            AdStatistics.trackAdTrigger(entrance, "default_open")
            return
        }

        // Returns without telling the listener, unlike the not-ready path.
        if (AdStatsManager.isAdShowing("open") || AdStatsManager.isAdShowing("reward") || AdStatsManager.isAdShowing(
                "inter"
            )
        ) {
            LogUtil.i(TAG, "showOpenAd: ------ isShowing now,  open ad can\u2018t show repeated")
            return
        }

        // Read after isAdReady, so the router's choice uses freshly refreshed flags.
        val showAdPlatform = showPlatform
        if (showAdPlatform == "admob_open") {
            AdStatistics.trackAdTrigger(entrance, "admob_open")
            LogUtil.i(TAG, "showOpenAd: ------ admob")
            TaskManager.execTaskOnUIThread {
                showOpenAdActivity(entrance)
            }
        } else if (!AdShowRouter.instance.showByPlatform(entrance, showAdPlatform) && enabled) {
            // An empty platform shows nothing and tracks no statistics; the listener hears false,
            // as when nothing is ready.
            listener?.onAdFinished(false)
        }
    }

    private val showPlatform: String
        get() {
            // The NoOp open ad wins over every router platform while it is ready and AppSettings
            // counts fewer than MAX_SHOW_COUNT shows, e.g. a count of 9 passes and 10 falls
            // through.
            return if (NoOpAdUtil.isAdReady("open") && AppSettings.getAdmobOpenAdTimes() < MAX_SHOW_COUNT) {
                "admob_open"
            } else {
                AdShowRouter.instance.getShowPlatform()
            }
        }

    fun onOpenAdResult(tag: String, isSuccess: Boolean) {
        // A failure is reported whether or not enabled is set.
        if (!isSuccess) {
            LogUtil.i(TAG, "closeOpenAd: ------------false")
            listener?.onAdFinished(false)
        }
        LogUtil.i(TAG, "showOpenAdResult: ---- isSuccess = $isSuccess")
    }

    fun onOpenAdReady(adReady: Boolean,preload: Boolean) {
        if (!enabled) return
        // Needs a preloaded ready ad, a listener and a show count under MAX_SHOW_COUNT; it then
        // marks adShown before telling the listener.
        if (adReady && preload && listener != null && AppSettings.getAdmobOpenAdTimes() < MAX_SHOW_COUNT) {
            adShown = true
            listener?.onAdReadyChanged(true)
        }
    }

    fun closeOpenAd(tag: String) {
        LogUtil.i(TAG, "closeOpenAd: ------------111")
        listener?.onAdFinished(true)
    }

    /**
     * The open-ad screen closed: the close time holds back the hot start that its own return to
     * the game would trigger.
     */
    fun onOpenAdClosed() {
        recordCloseTime()
        closeOpenAd("open_activity")
    }

    fun reset() {
        // Only enabled and the listener are cleared; hotStart, coldStartPending, adShown and
        // lastCloseTime keep their values.
        enabled = false
        listener = null
    }

    fun markColdStartPending() {
        coldStartPending = true
        showColdStartAd()
    }

}
