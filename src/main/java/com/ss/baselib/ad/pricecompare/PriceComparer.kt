/*
 * Compares the cached ads of three networks (Bigo, TopOn and AppLovin MAX) for one ad type and
 * keeps the one with the highest revenue. Each network is wrapped in an AdNetworkAdapter object
 * that maps the ad type string to that network's IBidding tool and forwards readiness, revenue,
 * info and reload calls to it. getMoreRevenueByAdType first checks readiness without loading and
 * refreshes ad info. It then picks a winner with two pickHigherRevenue rounds, reports win or loss
 * to BigoBidNotifier, and reloads each losing network whose revenue is below a configured
 * percentage of the winner's revenue.
 */
package com.ss.baselib.ad.pricecompare

import android.app.Activity
import com.ss.baselib.BaseLibApp
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.applovin.tool.bigo.BigoAdManager
import com.ss.baselib.base.ad.applovin.tool.bigo.BigoBidNotifier
import com.ss.baselib.base.ad.applovin.tool.bigo.BigoBidProvider
import com.ss.baselib.base.ad.common.interf.IAdTool
import com.ss.baselib.base.ad.common.interf.IBidding
import com.ss.baselib.base.netConfig.ShotConfigManager
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.ad.statistics.AdNetworkName
import com.ss.baselib.topon.TopOnAdUtil

object PriceComparer {

    /**
     * Used as the log tag for every message written by this object.
     */
    private val TAG = "ComparePrice"

    // --- Bigo Adapter ---
    private val BIGO_ADAPTER = object : AdNetworkAdapter {
        // Bigo supports only open, inter and reward. Any other type, "banner" included, gives
        // null, so every method below becomes a no-op or returns its default (0.0 or false).
        override fun getAdTool(adType: String): IBidding? = when (adType) {
            "open" -> BigoAdManager.peekOpenAd()
            "inter" -> BigoAdManager.peekInterstitialAd()
            "reward" -> BigoAdManager.peekRewardAd()
            else -> null
        }

        // An unknown type yields an empty key rather than null.
        override fun getPlacementKey(adType: String): String = when (adType) {
            "open" -> "applovin_bigo_open"
            "inter" -> "applovin_bigo_inter"
            "reward" -> "applovin_bigo_reward"
            else -> ""
        }

        // Same rule in all three adapters: a network "has" an ad type only while its getAdTool
        // returns non-null.
        override fun hasAdTool(adType: String): Boolean = getAdTool(adType) != null

        // The Boolean from isAdReady is dropped, so the call is made only for its effect on the
        // tool. Code that needs the flag uses checkIsAdReadyNoLoad.
        override fun checkAdReady(adType: String) {
            getAdTool(adType)?.isAdReady()
        }

        override fun reloadAd(adType: String) {
            // Reload passes "revenue" as the reason string to loadAdByDestroy. A missing tool
            // makes this a no-op.
            getAdTool(adType)?.loadAdByDestroy("revenue")
        }

        // A null activity skips initialisation entirely.
        override fun initForActivity(activity: Activity?) {
            activity?.let { BigoAdManager.initAdUnits(it) }
        }

        // A missing tool counts as 0.0. With any positive lower limit, reloadIfRevenueLow then
        // calls reloadAd, which is itself a no-op without a tool.
        override fun getRevenue(adType: String): Double = getAdTool(adType)?.getRevenue() ?: 0.0

        override fun retrieveAdInfo(adType: String) {
            getAdTool(adType)?.retrieveAdInfo()
        }

        override fun checkIsAdReadyNoLoad(adType: String): Boolean {
            return getAdTool(adType)?.checkIsAdReadyNoLoad() ?: false
        }

        override val networkName: String get() = AdNetworkName.BIGO_NAME
    }

    // --- AppLovin/MAX Adapter ---
    private val APPLOVIN_ADAPTER = object : AdNetworkAdapter {
        // Unlike Bigo, AppLovin also resolves "banner" to a tool.
        override fun getAdTool(adType: String): IBidding? = when (adType) {
            "banner" -> ApplovinAdUtil.getBannerAd()
            "open" -> ApplovinAdUtil.getOpenAd()
            "inter" -> ApplovinAdUtil.getInterAd()
            "reward" -> ApplovinAdUtil.getRewardAd()
            else -> null
        }

        // "banner" has a tool but no placement key here, so it gets an empty string.
        override fun getPlacementKey(adType: String): String = when (adType) {
            "open" -> "applovin_open"
            "inter" -> "applovin_inter"
            "reward" -> "applovin_reward"
            else -> ""
        }

        override fun hasAdTool(adType: String): Boolean = getAdTool(adType) != null

        override fun checkAdReady(adType: String) {
            getAdTool(adType)?.isAdReady()
        }

        override fun reloadAd(adType: String) {
            getAdTool(adType)?.loadAdByDestroy("revenue")
        }

        override fun initForActivity(activity: Activity?) {
            // Unlike Bigo, this initialises the SDK with the activity (second argument false)
            // instead of creating ad units.
            activity?.let { ApplovinAdUtil.setUserIdAndInitAds(it, false) }
        }

        override fun getRevenue(adType: String): Double = getAdTool(adType)?.getRevenue() ?: 0.0

        override fun retrieveAdInfo(adType: String) {
            getAdTool(adType)?.retrieveAdInfo()
        }

        override fun checkIsAdReadyNoLoad(adType: String): Boolean {
            return getAdTool(adType)?.checkIsAdReadyNoLoad() ?: false
        }

        override val networkName: String get() = AdNetworkName.MAX_NAME
    }

    // --- TopOn Adapter ---
    private val TOPON_ADAPTER = object : AdNetworkAdapter {
        // TopOn leaves the type-to-tool mapping to TopOnAdUtil.getAdTool. Which types resolve is
        // decided there.
        override fun getAdTool(adType: String): IBidding? = TopOnAdUtil.getAdTool(adType)

        override fun getPlacementKey(adType: String): String = when (adType) {
            "open" -> "topon_open"
            "inter" -> "topon_inter"
            "reward" -> "topon_reward"
            else -> ""
        }

        override fun hasAdTool(adType: String): Boolean = getAdTool(adType) != null

        override fun checkAdReady(adType: String) {
            getAdTool(adType)?.isAdReady()
        }

        // TopOn reloads through IAdTool.resetErrorAndLoad with the current activity instead of
        // loadAdByDestroy. The nullable cast keeps a missing tool as a no-op.
        override fun reloadAd(adType: String) {
            (getAdTool(adType) as IAdTool?)?.resetErrorAndLoad(BaseLibApp.getCurrentActivity())
        }

        // TopOn needs no per-activity setup, so this is intentionally empty.
        override fun initForActivity(activity: Activity?) {}

        override fun getRevenue(adType: String): Double = getAdTool(adType)?.getRevenue() ?: 0.0

        override fun retrieveAdInfo(adType: String) {
            getAdTool(adType)?.retrieveAdInfo()
        }

        override fun checkIsAdReadyNoLoad(adType: String): Boolean {
            return getAdTool(adType)?.checkIsAdReadyNoLoad() ?: false
        }

        override val networkName: String get() = AdNetworkName.TOPON_NAME
    }

    // --- Generic algorithm ---

    private fun pickHigherRevenue(
        adType: String,
        a: AdNetworkAdapter,
        b: AdNetworkAdapter
    ): AdNetworkAdapter {
        // A network without a tool loses outright. If neither has one, b is still returned.
        val hasA = a.hasAdTool(adType)
        if (!hasA) return b

        val hasB = b.hasAdTool(adType)
        if (!hasB) return a

        // Revenue is only compared when both tools exist.
        val revenueA = a.getRevenue(adType)
        val revenueB = b.getRevenue(adType)

        // The comparison is strict, so a tie goes to b. For example, 0.002 against 0.002 returns
        // b.
        return if (revenueA > revenueB) a else b
    }

    /**
     * A loser is reloaded when it earns less than the limit; otherwise it is only poked through
     * checkAdReady. With limit 0.008, revenue 0.005 reloads and 0.009 does not.
     */
    private fun reloadIfRevenueLow(
        adType: String,
        adapter: AdNetworkAdapter,
        revenueLowerLimit: Double
    ) {
        val revenue = adapter.getRevenue(adType)
        if (revenue < revenueLowerLimit) {
            LogUtil.e(TAG, "销毁并重新请求${adapter.networkName}广告")
            adapter.reloadAd(adType)
        } else {
            adapter.checkAdReady(adType)
        }
    }

    /**
     * Returns (true, MAX) when no network has a ready ad. Otherwise it returns (false, name of the
     * winning network). adType uses the adapters' short strings such as "open", "inter", "reward"
     * or "banner".
     */
    fun getMoreRevenueByAdType(adType: String): Pair<Boolean, String> {
        LogUtil.d(TAG, "---------------------------------------------------")
        LogUtil.d(TAG, "getMoreRevenueByAdType start adType = $adType")

        // The && chain stops at the first network found ready, so later networks may not be
        // checked.
        if (!BIGO_ADAPTER.checkIsAdReadyNoLoad(adType)
            && !TOPON_ADAPTER.checkIsAdReadyNoLoad(adType)
            && !APPLOVIN_ADAPTER.checkIsAdReadyNoLoad(adType)
        ) {
            // Only Bigo and TopOn are nudged here. MAX is named as the fallback without being
            // touched.
            BIGO_ADAPTER.checkAdReady(adType)
            TOPON_ADAPTER.checkAdReady(adType)
            return Pair(true, AdNetworkName.MAX_NAME)
        }

        // Ad info is refreshed before any revenue is read.
        BIGO_ADAPTER.retrieveAdInfo(adType)
        TOPON_ADAPTER.retrieveAdInfo(adType)
        APPLOVIN_ADAPTER.retrieveAdInfo(adType)

        // Per-network revenue is logged with six decimals in debug mode only.
        if (BaseLibApp.debugMode) {
            val bigoRevenue = BIGO_ADAPTER.getRevenue(adType)
            val toponRevenue = TOPON_ADAPTER.getRevenue(adType)
            val ApplovinRevenue = APPLOVIN_ADAPTER.getRevenue(adType)
            LogUtil.d(TAG, "bigoRevenue = ${String.format("%.6f", bigoRevenue)}, topOnRevenue = ${String.format("%.6f", toponRevenue)}, applovinRevenue = ${String.format("%.6f", ApplovinRevenue)}")
        }

        // This is a percentage; it is divided by 100 below.
        val remoteDestroyPercent = ShotConfigManager.getInstance().comparePriceRate

        // Info is retrieved a second time right before the comparison.
        BIGO_ADAPTER.retrieveAdInfo(adType)
        TOPON_ADAPTER.retrieveAdInfo(adType)
        APPLOVIN_ADAPTER.retrieveAdInfo(adType)

        // The winner is found in two rounds: Bigo against TopOn, then that winner against
        // AppLovin. Because ties favour the second argument, AppLovin wins ties and also wins when
        // no network has a tool.
        val firstMax = pickHigherRevenue(adType, BIGO_ADAPTER, TOPON_ADAPTER)
        val finalMaxPriceAd = pickHigherRevenue(adType, firstMax, APPLOVIN_ADAPTER)

        val maxRevenue = finalMaxPriceAd.getRevenue(adType)
        // For example, a max revenue of 0.01 with 80 percent gives a limit of 0.01 × 0.8 = 0.008.
        // The division happens in Float before widening to Double.
        val revenueLowerLimit = maxRevenue * (remoteDestroyPercent / 100.0f)

        if (BaseLibApp.debugMode) {
            LogUtil.d(TAG, "getMoreRevenueByAdType finalMaxPriceAd ${finalMaxPriceAd.networkName}-$adType, remoteDestroyPercent = $remoteDestroyPercent, revenueLowerLimit = ${String.format("%.6f", revenueLowerLimit)}")
        }

        // The branches match on the adapter objects themselves, which are singletons.
        when (finalMaxPriceAd) {
            TOPON_ADAPTER -> {
                // Bigo is told it lost, with the winning tool passed as the competing bid. Bigo's
                // own tool may be null after the nullable cast.
                BigoBidNotifier.notifyLoss(
                    BIGO_ADAPTER.getAdTool(adType) as BigoBidProvider?,
                    finalMaxPriceAd.getAdTool(adType)
                )
                // Only the two losers are checked for a low-revenue reload. The winner is left as
                // it is.
                reloadIfRevenueLow(adType, BIGO_ADAPTER, revenueLowerLimit)
                reloadIfRevenueLow(adType, APPLOVIN_ADAPTER, revenueLowerLimit)
            }
            BIGO_ADAPTER -> {
                // Bigo itself won, so its own tool is passed in both positions.
                BigoBidNotifier.notifyWin(
                    BIGO_ADAPTER.getAdTool(adType) as BigoBidProvider?,
                    finalMaxPriceAd.getAdTool(adType)
                )
                reloadIfRevenueLow(adType, TOPON_ADAPTER, revenueLowerLimit)
                reloadIfRevenueLow(adType, APPLOVIN_ADAPTER, revenueLowerLimit)
            }
            else -> {
                // The else branch is the AppLovin winner, which also covers the case where no
                // network had a tool.
                BigoBidNotifier.notifyLoss(
                    BIGO_ADAPTER.getAdTool(adType) as BigoBidProvider?,
                    finalMaxPriceAd.getAdTool(adType)
                )
                reloadIfRevenueLow(adType, BIGO_ADAPTER, revenueLowerLimit)
                reloadIfRevenueLow(adType, TOPON_ADAPTER, revenueLowerLimit)
            }
        }

        LogUtil.d(TAG, "---------------------------------------------------")

        // The first value is false on this path, because some network reported a ready ad.
        return Pair(false, finalMaxPriceAd.networkName)
    }
}
