/*
 * Manages a single AppLovin MAX interstitial: it builds the SDK object, requests and shows ads,
 * and reports each lifecycle event to AdStatistics and AdStatsManager. createInterstitial makes a
 * new MaxInterstitialAd and a new LoadStateTracker and attaches one listener that is reused across
 * rebuilds. It then either defers the first request by the mediation config's lazy seconds or
 * requests at once. loadAd refuses to run when the config switch is off or the tracker reports
 * loading. The listener updates the cached ad, network, revenue, retry count and tracker, reloads
 * after a close or a display failure, and retries failed loads with exponential backoff. showAd is
 * the caller-facing entry point.
 */
package com.ss.baselib.base.ad.applovin.tool

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ss.baselib.ad.event.MediationConfigManager
import com.ss.baselib.ad.event.AdStatsManager
import com.ss.baselib.ad.statistics.AdStatistics
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.applovin.loadstate.LoadStateTracker
import com.ss.baselib.base.ad.common.adListener.AdCloseListener
import com.ss.baselib.base.ad.common.interf.IBidding
import com.ss.baselib.base.stat.util.StatAppUtil
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.base.util.TaskManager
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

/**
 * AppLovin MAX 插屏广告加载器。
 *
 * 持有 [MaxInterstitialAd] 及其回调，串联请求/曝光/点击/收益/关闭的统计。
 */
class ApplovinInterstitialAd(val activity: Activity, val adUnitId: String) :
    IBidding {

    /**
     * Set in onAdLoaded; zeroed by loadAd, by loadAdByDestroy, and 10 s after showAd if the same
     * ad is still cached.
     */
    private var adRevenue = 0.0
    private var networkName: String? = null
    private var placementId: String? = null
    /**
     * The last loaded ad; null before the first load, while a load is in flight, and after a
     * close. delayLoad treats a non-null value as a cached ad.
     */
    private var ad: MaxAd? = null
    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * Replaced with a fresh tracker on every createInterstitial, so a rebuild discards any earlier
     * loading or showing state.
     */
    private var stateHolder: LoadStateTracker? = null
    /**
     * Built once and reused by every rebuilt MaxInterstitialAd.
     */
    private var adListener: MaxAdListener? = null
    private var entrance: String = AdStatistics.interEntrance
    /**
     * Replaced on each showAd; it gets true on close and false on display failure, and it is kept
     * after it is called.
     */
    private var closeListener: AdCloseListener? = null
    private var retryCount = 0.0

    init {
        createInterstitial(false)
    }

    /**
     * 只读当前广告可用性，不触发加载。
     */
    override fun checkIsAdReadyNoLoad(): Boolean =
        interstitialAd != null && interstitialAd!!.isReady

    /**
     * When the ad is not ready, this also calls loadAd, which the config switch and the loading
     * guard may turn into a no-op.
     */
    override fun isAdReady(): Boolean {
        val ready = checkIsAdReadyNoLoad()
        if (!ready) {
            loadAd()
        }
        return ready
    }

    override fun getStatisticAdType(): String = "mobpub_media_screen"

    override fun getNetwork(): String = networkName ?: ""

    override fun getRevenue(): Double = adRevenue

    /**
     * 销毁当前 MaxInterstitialAd，清空缓存信息后重建并立即请求。
     */
    override fun loadAdByDestroy(entrance: String) {
        // placementId is left as is; createInterstitial sets it again from adUnitId.
        interstitialAd?.destroy()
        adRevenue = 0.0
        networkName = null
        ad = null
        this.entrance = entrance
        LogUtil.e(TAG, "loadAdByDestroy")
        createInterstitial(true)
    }

    /**
     * 从当前 ad 对象重新读取 revenue，与缓存值不同时修正缓存。
     */
    override fun retrieveAdInfo() {
        val currentRevenue = ad?.revenue ?: 0.0
        if (currentRevenue.compareTo(adRevenue) != 0) {
            LogUtil.e(TAG, "修正广告价值为：$currentRevenue")
            adRevenue = currentRevenue
        }
    }

    /**
     * 请求广告；配置关闭或已 loading 时不请求。
     *
     * @param keepRetry 是否保留 [retryCount]——加载失败的指数退避重试会传 true；
     *                  其他调用都传默认 false，把计数清零。
     */
    fun loadAd(entrance: String = this.entrance, keepRetry: Boolean = false) {
        // The switch is checked on every call, backoff retries included; once it is off, a failure
        // chain stops, because no request means no further onAdLoadFailed.
        if (!MediationConfigManager.findConfig("MAX", "inter").isSwitchOn) {
            LogUtil.e(TAG, "mediationConfig配置关闭，不请求")
            return
        }
        // A duplicate request returns here before the new entrance is stored.
        if (stateHolder?.isLoading == true) {
            LogUtil.e(TAG, "adLoading no request")
            return
        }
        if (!keepRetry) {
            retryCount = 0.0
        }
        networkName = null
        // Marked as loading before the SDK call; resetLoadShow in onAdLoaded and onAdLoadFailed
        // clears the flag.
        stateHolder?.startLoading(true)
        adRevenue = 0.0
        ad = null
        LogUtil.e(TAG, "loadAd adId:$placementId")
        this.entrance = entrance
        AdStatistics.trackAdRequest(entrance, getStatisticAdType(), null)
        interstitialAd?.loadAd()
    }

    /**
     * 业务层显示入口。
     *
     * 广告就绪 → 立即 show 并返回 true；否则触发 loadAd 返回 false。
     * 显示后 10 秒重置 revenue。
     */
    fun showAd(entrance: String, listener: AdCloseListener?): Boolean {
        // Stored before the readiness check, so both the show events and a fallback request use
        // this entrance.
        this.entrance = entrance
        closeListener = listener
        // If the ad is not ready, isAdReady already calls loadAd, so the loadAd below is normally
        // dropped by the loading guard.
        if (isAdReady()) {
            interstitialAd?.showAd(StatAppUtil.getInstallDays().toString())
            // This fires 10s after the show call whether or not the ad is still on screen; an ad
            // loaded in that window keeps its revenue.
            val shownAd = ad
            // Compared by reference: onAdHidden sets ad to null and onAdLoaded replaces it, so a
            // mismatch means the shown ad is no longer cached.
            TaskManager.execTaskOnUIThreadDelay(Runnable { if (ad === shownAd) adRevenue = 0.0 }, 10000L)
            return true
        }
        loadAd(entrance = entrance)
        return false
    }

    /**
     * 延迟时间到后发起请求。
     */
    private fun reloadAd() {
        // Uses the stored entrance and keepRetry = false, so the backoff count is reset.
        loadAd()
    }

    /**
     * Log only; revenue is reported from onAdDisplayed.
     */
    private fun logRevenue(ad: MaxAd) {
        LogUtil.i(TAG, "onAdRevenuePaid: revenue = ${ad.revenue}")
    }

    /**
     * 重建底层 MaxInterstitialAd + 注册监听。
     *
     * @param needLoadNow true 立即请求；false（首次构造）走延迟加载 [delayLoad]。
     */
    private fun createInterstitial(needLoadNow: Boolean) {
        stateHolder = LoadStateTracker(TAG)
        placementId = adUnitId
        // Because the listener is kept, its adNetwork and thirdPartyPlacementId survive
        // loadAdByDestroy, whereas the outer networkName is cleared there.
        if (adListener == null) {
            adListener = object : MaxAdListener {
                private var adNetwork: String? = null
                private var thirdPartyPlacementId: String? = null

                override fun onAdDisplayed(ad: MaxAd) {
                    // Sets the flag read by isAdShowing; resetLoadShow in onAdHidden or
                    // onAdDisplayFailed clears it.
                    stateHolder?.startShowing(true)
                    LogUtil.e(TAG, "onAdDisplayed network:$adNetwork adId:$placementId revenue:$adRevenue")
                    AdStatistics.trackAdShow(entrance, getStatisticAdType(), adNetwork, thirdPartyPlacementId, ad.revenue)
                    ApplovinAdUtil.trackAdRevenue(ad)
                    AdStatsManager.getAdEventCallback().onAdRevenue("MAX", "inter", ad.revenue)
                }

                override fun onAdHidden(ad: MaxAd) {
                    LogUtil.e(TAG, "onInterstitialVideoAdClosed:")
                    AdStatistics.trackAdClose(entrance, getStatisticAdType(), adNetwork, thirdPartyPlacementId)
                    // The caller hears about the close before the cached ad is cleared and the
                    // next load starts.
                    closeListener?.adClose(true)
                    this@ApplovinInterstitialAd.ad = null
                    stateHolder?.resetLoadShow()
                    AdStatsManager.getAdEventCallback().onAdClosed("MAX", "inter", false)
                    // 广告关闭后重新加载下一条。
                    loadAd()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    LogUtil.e(TAG, "onAdLoadFailed:errorCode:$error")
                    AdStatistics.trackAdFailed(entrance, getStatisticAdType(), error.code.toString())
                    // With the formula below: the 1st failure waits 2 s, the 2nd waits 4 s, and
                    // the 6th and every later one waits 64 s.
                    retryCount += 1.0
                    // The loading flag is cleared first so that the scheduled retry can get past
                    // loadAd's loading guard.
                    stateHolder?.resetLoadShow()
                    // 指数退避：2^n 秒，n cap 6 → 最大 64s 重试间隔。
                    val delay = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryCount)).toLong())
                    // Unlike the delayed first load, this retry is scheduled on the thread pool,
                    // not the UI thread.
                    TaskManager.execThreadPoolTaskDelay(Runnable { this@ApplovinInterstitialAd.loadAd(keepRetry = true) }, delay)
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    LogUtil.e(TAG, "onAdDisplayFailed:errorCode:$error \n $ad")
                    AdStatistics.trackAdError(entrance, getStatisticAdType(), adNetwork, thirdPartyPlacementId)
                    // false tells the caller the ad was not shown.
                    closeListener?.adClose(false)
                    stateHolder?.resetLoadShow()
                    loadAd()
                }

                override fun onAdClicked(ad: MaxAd) {
                    LogUtil.e(TAG, "onInterstitialVideoAdPlayClicked")
                    AdStatistics.trackAdClick(entrance, getStatisticAdType(), adNetwork, thirdPartyPlacementId)
                    AdStatsManager.getAdEventCallback().onAdClicked("MAX", "inter")
                }

                override fun onAdLoaded(ad: MaxAd) {
                    this@ApplovinInterstitialAd.ad = ad
                    // 网络名和平台 placement id 由 ApplovinAdUtil 计算。
                    adNetwork = ApplovinAdUtil.normalizeNetworkName(ad.networkName)
                    // Copied to the outer field for getNetwork; the third-party placement id stays
                    // only in the listener.
                    networkName = adNetwork
                    thirdPartyPlacementId = ApplovinAdUtil.getThirdPartyPlacementId(ad)
                    adRevenue = ad.revenue
                    // Only this class reports a loaded event; the banner does not.
                    AdStatistics.trackAdLoaded(entrance, getStatisticAdType(), adNetwork, thirdPartyPlacementId, adRevenue)
                    LogUtil.d(
                        TAG,
                        "onAdLoaded: adId:$placementId adNetwork:$adNetwork; thirdPartyAdPlacementId:$thirdPartyPlacementId; mRevenue:$adRevenue"
                    )
                    // A success restarts the backoff, so the next failure waits 2 s again.
                    retryCount = 0.0
                    stateHolder?.resetLoadShow()
                }
            }
        }
        // A new SDK object is made on each call; loadAdByDestroy destroys the previous one first.
        val newAd = MaxInterstitialAd(adUnitId, activity)
        newAd.setListener(adListener)
        newAd.setRevenueListener { ad -> logRevenue(ad) }
        interstitialAd = newAd
        // init passes false and takes the delayed path; loadAdByDestroy passes true and requests
        // at once.
        if (!needLoadNow) {
            delayLoad()
        } else {
            loadAd(entrance = entrance)
        }
    }

    /**
     * 延迟加载广告，延迟秒数取自 mediation 配置；已有缓存广告或配置关闭时不请求。
     */
    fun delayLoad() {
        // At construction ad is still null, so this skip applies only when delayLoad is called
        // again later.
        if (ad != null) {
            LogUtil.e(TAG, "已缓存有广告，不重复请求")
            return
        }
        val config = MediationConfigManager.findConfig("MAX", "inter")
        if (config.isSwitchOn) {
            // For example, a lazy-init value of 3 gives a 3000 ms delay.
            val lazyInitSecond = config.getLazyInitSecond().toLong()
            LogUtil.e(TAG, "延迟 " + lazyInitSecond + " s加载广告")
            // reloadAd goes through loadAd, so the switch and the loading guard are checked again
            // when the delay ends.
            TaskManager.execTaskOnUIThreadDelay(Runnable { this@ApplovinInterstitialAd.reloadAd() }, lazyInitSecond * 1000
            )
        } else {
            LogUtil.e(TAG, "mediationConfig配置关闭，不请求")
        }
    }

    fun isAdShowing(): Boolean {
        // Reports false when no tracker exists.
        val showing = stateHolder?.isShowing ?: false
        LogUtil.e(TAG, "isAdShowing:$showing")
        return showing
    }

    companion object {
        private const val TAG = "applovin_inter"
    }
}
