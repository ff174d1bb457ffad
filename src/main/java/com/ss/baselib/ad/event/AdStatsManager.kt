/*
 * Relays ad lifecycle events to registered listeners and keeps stored counters for reward and
 * interstitial ads. Ad SDK code reports through the one listener returned by getAdEventCallback,
 * which forwards each event to every registered listener. On a revenue event for "reward" or
 * "inter" it also raises the stored show count, raises the stored highest revenue when needed, and
 * then asks TenjinAdEventManager to check its thresholds. The counters live in AppSettings, and
 * TenjinAdEventManager reads them back through the public getters. isAdShowing separately asks
 * each ad platform whether an ad of a given type is on screen now.
 */
package com.ss.baselib.ad.event

import com.ss.baselib.topon.TopOnAdUtil
import com.ss.baselib.storage.AppSettings
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.applovin.NoOpAdUtil
import com.ss.baselib.base.ad.applovin.tool.bigo.BigoAdManager
import com.ss.baselib.base.util.LogUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 广告事件工具类
 */
object AdStatsManager {
    /**
     * Also used as the log tag by TenjinAdEventManager.
     */
    const val TAG = "AdUtil"

    /**
     * 事件回调列表
     */
    private val adEventListeners = CopyOnWriteArrayList<AdEventListener>()

    // ---- 最高价格和展示次数 ----
    private const val HIGHEST_REVENUE_PREFIX = "key_ad_highest_revenue_"

    /**
     * 最高价格
     */
    fun getHighestRevenue(adType: String): Double {
        // The value is stored as a Float, so a revenue keeps only float precision; this returns
        // 0.0 when no revenue has been recorded for the type.
        return AppSettings.getInstance().getFloat("${HIGHEST_REVENUE_PREFIX}_$adType", 0f)
            .toDouble()
    }

    private fun updateHighestRevenue(adType: String, revenue: Double) {
        // Only a strictly higher revenue overwrites the stored value; an equal or lower one
        // changes nothing and logs nothing.
        if (revenue > getHighestRevenue(adType)) {
            AppSettings.getInstance().putFloat("${HIGHEST_REVENUE_PREFIX}_$adType", revenue.toFloat())
            LogUtil.i(TAG, "$adType highestRevenue updated to $revenue")
        }
    }


    // ----

    private const val SHOW_COUNT_PREFIX = "key_ad_show_count_"

    /**
     * 获取展示次数
     */
    fun getShowCount(adType: String): Int {
        return AppSettings.getInstance().getInt("${SHOW_COUNT_PREFIX}_$adType", 0)
    }

    private fun incrementShowCount(adType: String) {
        // Counting starts from the default 0, so the first call for a type stores 1.
        val newCount = getShowCount(adType) + 1
        AppSettings.getInstance().putInt("${SHOW_COUNT_PREFIX}_$adType", newCount)
        LogUtil.i(TAG, "$adType showCount updated to $newCount")
    }

    /**
     * 广告事件回调
     */
    fun getAdEventCallback() = adEventCallback

    /**
     * The single listener handed to ad SDK code; it relays every event to the registered
     * listeners, and only onAdRevenue adds bookkeeping.
     */
    private val adEventCallback = object : AdEventListener {
        override fun onAdShown(adPlatform: String, adType: String, isCached: Boolean) {
            // CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove
            // listeners during dispatch without breaking the loop.
            adEventListeners.forEach {
                it.onAdShown(adPlatform, adType, isCached)
            }
        }

        override fun onAdRevenue(adPlatform: String, adType: String, revenue: Double) {
            adEventListeners.forEach {
                it.onAdRevenue(adPlatform, adType, revenue)
            }

            // Shows are counted on the revenue callback, not in onAdShown, and only for these two
            // types; open and other ad types leave the counters untouched. The counters are
            // updated before TenjinAdEventManager runs so that its check sees this show: with 4
            // earlier shows, this call stores 5 and a config that needs 5 shows can fire.
            if (adType == "reward" || adType == "inter") {
                // 更新展示次数
                incrementShowCount(adType)

                // 更新最高价格
                updateHighestRevenue(adType, revenue)


                // 更新Tenjin广告上传事件
                TenjinAdEventManager.onAdShown(adType)
            }
        }

        override fun onAdClicked(adPlatform: String, adType: String) {
            adEventListeners.forEach {
                it.onAdClicked(adPlatform, adType)
            }
        }

        override fun onAdClosed(adPlatform: String, adType: String, fromAd: Boolean) {
            adEventListeners.forEach {
                it.onAdClosed(adPlatform, adType, fromAd)
            }
        }
    }

    /**
     * Must run before ads report revenue; until then the Tenjin config list is empty and each
     * Tenjin check returns early.
     */
    fun init() {
        TenjinAdEventManager.init()
    }


    // ----

    fun addAdEventListener(adEventListener: AdEventListener) {
        // Adding the same listener twice is ignored, so each listener gets one call per event.
        if (adEventListeners.contains(adEventListener)) {
            return
        }
        adEventListeners.add(adEventListener)
    }

    fun removeAdEventListener(adEventListener: AdEventListener) {
        adEventListeners.remove(adEventListener)
    }

    /**
     * 各广告平台是否有该类型广告正在展示
     */
    fun isAdShowing(adType: String): Boolean {
        // Every branch checks whether an ad is currently being shown; any platform reporting one
        // is enough.
        when (adType) {
            "inter" -> {
                val interAd = ApplovinAdUtil.getInterAd()
                if (interAd != null && interAd.isAdShowing()) {
                    return true
                }

                val bigoInterAd = BigoAdManager.getInterstitialAd()
                if (bigoInterAd != null && bigoInterAd.isAdShowing()) {
                    return true
                }
                if (TopOnAdUtil.isShowingAd(adType)) {
                    return true
                }
            }

            "reward" -> {
                val rewardAd = ApplovinAdUtil.getRewardAd()
                if (rewardAd != null && rewardAd.isAdShowing) {
                    return true
                }

                val bigoRewardAd = BigoAdManager.getRewardAd()
                if (bigoRewardAd != null && bigoRewardAd.isAdShowing()) {
                    return true
                }

                if (TopOnAdUtil.isShowingAd(adType)) {
                    return true
                }
            }

            "open" -> {
                // Open ads check NoOpAdUtil first, a source the other two types do not consult.
                if (NoOpAdUtil.isShowingAd(adType)) {
                    return true
                }

                val openAd = ApplovinAdUtil.getOpenAd()
                if (openAd != null && openAd.isAdShowing()) {
                    return true
                }
                val bigoOpenAd = BigoAdManager.getOpenAd()
                if (bigoOpenAd != null && bigoOpenAd.isAdShowing()) {
                    return true
                }

                if (TopOnAdUtil.isShowingAd(adType)) {
                    return true
                }
            }

            else -> {
            }
        }
        // Reached when no platform reports a showing ad, or when adType is not "inter", "reward"
        // or "open".
        return false
    }
}
