/*
 * Wraps an AppLovin MAX app-open ad for one ad unit. It loads the ad, shows it, reloads it after
 * it closes or fails, and reports each step to the statistics and callback helpers. Construction
 * builds the MaxAppOpenAd and schedules the first request after the configured lazy delay. The
 * class registers itself as the listener, so the SDK's load, display, hide and failure callbacks
 * drive the rest. Every request goes through loadAd, and the callbacks share the network,
 * placement id, revenue, loadedAd and entrance fields, which are filled on load and cleared on
 * reload.
 */
package com.ss.baselib.base.ad.applovin.tool

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.sdk.AppLovinSdk
import com.ss.baselib.BaseLibApp
import com.ss.baselib.ad.event.AdStatsManager
import com.ss.baselib.ad.event.MediationConfigManager
import com.ss.baselib.ad.statistics.AdStatistics
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.applovin.loadstate.LoadStateTracker
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener
import com.ss.baselib.base.ad.common.interf.IBidding
import com.ss.baselib.base.ad.openad.OpenAdManager
import com.ss.baselib.base.netConfig.MediationConfig
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.base.util.TaskManager

/** @noinspection ALL */
class ApplovinOpenAd(adUnitId: String) : MaxAdListener, IBidding {


    /**
     * Replaced on each showAd call and told the result: false and 0 when the ad cannot show or
     * fails to display, true and 1 when it is hidden after showing.
     */
    private var closeListener: RewardAdCloseListener? = null
    /**
     * Type label passed to every AdStatistics call of this class.
     */
    override fun getStatisticAdType(): String {
        return "mobpub_media_open"
    }

    val adUnitId: String

    /***
     * 网络加载失败重试次数
     */
    private var errorRetryCount = 0

    /*** 广告收益 */
    private var revenue = 0.0

    /*** 加载完成的广告  */
    private var loadedAd: MaxAd? = null

    /**
     * Set by loadAdByDestroy so the next loadAd skips the "already ready" early return; loadAd
     * clears it once a request starts.
     */
    private var reloadPending = false

    /*** 广告中介  */
    private var appOpenAd: MaxAppOpenAd?=null

    /*** 广告平台如：adMob、facebook、mopub  */
    private var network: String? = null

    // 第三方Id
    private var thirdPartyPlacementId: String? = null

    /*** 广告渠道 AdStatistics.openEntrance  */
    private var entrance = AdStatistics.openEntrance

    //网络标识
    private var mediationNetwork: String? = null
    fun getNetworkName(): String? {
        return mediationNetwork
    }

    fun setNetworkName(networkName: String?) {
        mediationNetwork = networkName
    }

    /**
     * Returns an empty string until onAdLoaded records a network.
     */
    override fun getNetwork(): String {
        return network ?: ""
    }

    override fun getRevenue(): Double {
        return revenue
    }

    /**
     * Reads the tracker's showing flag, which onAdDisplayed sets and resetLoadShow in onAdHidden
     * or onAdDisplayFailed clears.
     */
    fun isAdShowing(): Boolean {
        val isAdShowing = loadState?.isShowing ?: false
        LogUtil.e("applovin_open", "isAdShowing:$isAdShowing")
        return isAdShowing
    }

    /**
     * Unlike checkIsAdReadyNoLoad, a false result here also goes through loadAd, so callers that
     * poll readiness also trigger requests.
     */
    override fun isAdReady(): Boolean {
        val isAdReady = checkIsAdReadyNoLoad()
        LogUtil.d("applovin_open", "isAdReady: $isAdReady")
        if (!isAdReady) {
            loadAd()
        }
        return isAdReady
    }

    override fun checkIsAdReadyNoLoad(): Boolean {
        return appOpenAd?.isReady ?: false
    }

    /**
     * Throws away the current MAX instance and all per-ad state, then builds a new one and
     * requests at once, skipping the lazy delay; the retry count starts again from zero.
     */
    override fun loadAdByDestroy(entrance: String) {
        appOpenAd?.destroy()
        appOpenAd = null
        revenue = 0.0
        mediationNetwork = null
        thirdPartyPlacementId = null
        loadedAd = null
        this.entrance = entrance
        reloadPending = true
        errorRetryCount = 0
        this.entrance = entrance
        LogUtil.d("applovin_open", "reloadAd")
        createAd(true)
    }

    /**
     * Kotlin runs initializers in textual order, so this must stay above the init block; moved
     * below it, loadState would still be null when createAd runs and its safe calls would be
     * skipped.
     */
    private val loadState: LoadStateTracker? = LoadStateTracker("applovin_open")

    init {
        this.adUnitId = adUnitId
        createAd()
    }

    private val openAdManager: OpenAdManager
        get() = OpenAdManager.instance


    /**
     * Stores the entrance used by later statistics and the listener that gets the result, then
     * tries to show.
     */
    fun showAd(entrance: String, adCloseListener: RewardAdCloseListener) {
        LogUtil.d("applovin_open", "showAd 外部入口")
        this.entrance = entrance
        this.closeListener = adCloseListener
        tryShowAd()
    }

    /**
     * Shows only when the instance exists, the app context is available, the AppLovin SDK is
     * initialized and the ad is ready; otherwise the listener hears false at once, and in the
     * not-ready case a new load is also started.
     */
    private fun tryShowAd() {
        val appCtx = BaseLibApp.getAppContext()
        if (appOpenAd != null && appCtx != null && AppLovinSdk.getInstance(appCtx).isInitialized) {
            if (checkIsAdReadyNoLoad()) {
                TaskManager.execTaskOnUIThread {
                    appOpenAd?.showAd(entrance)
                    // Clears revenue 10 s after show is requested, so a later getRevenue() returns
                    // 0.0 unless retrieveAdInfo() or another load sets it again; an ad loaded in
                    // that window keeps its revenue.
                    val shownAd = loadedAd
                    TaskManager.execTaskOnUIThreadDelay({ if (loadedAd === shownAd) revenue = 0.0 }, 10000L)
                }
            } else {
                loadAd()
                closeListener?.adClose(false, 0)
            }
        } else {
            closeListener?.adClose(false, 0)
        }
    }

    /**
     * Reads the "MAX"/"open" mediation config; when switched off nothing is scheduled, and loadAd
     * checks the switch again when the delay ends.
     */
    fun delayLoad(){
        val mediationConfig: MediationConfig = MediationConfigManager.findConfig("MAX", "open")
        if (mediationConfig.isSwitchOn) {
            val second: Int = mediationConfig.getLazyInitSecond()
            LogUtil.e("applovin_open", "延迟 ${second} s加载广告")
            TaskManager.execTaskOnUIThreadDelay({ loadAd() }, second * 1000L)
        } else {
            LogUtil.e("applovin_open", "mediationConfig配置关闭，不请求")
        }
    }
    /**
     * The old reference is dropped first, so with no app context appOpenAd stays null and
     * tryShowAd reports failure. The revenue listener only logs; revenue values are taken in
     * onAdLoaded and onAdDisplayed.
     */
    fun createAd(needLoadNow:Boolean=false) {
        appOpenAd = null
        val appCtx = BaseLibApp.getAppContext()?: return
        appOpenAd = MaxAppOpenAd(adUnitId, appCtx)
        appOpenAd!!.setListener(this)
        appOpenAd!!.setRevenueListener { ad -> LogUtil.i("applovin_open", "onAdRevenuePaid: revenue = " + ad.revenue) }
        loadState?.resetLoadShow()
        // The default path waits lazyInitSecond seconds before the first request, for example 5
        // gives a 5000 ms delay; needLoadNow requests at once.
        if(!needLoadNow){
            delayLoad()
        }else{
            loadAd()
        }
    }

    /**
     * 加载广告
     */
    fun loadAd() {
        val mediationConfig: MediationConfig = MediationConfigManager.findConfig("MAX", "open")
        if(!mediationConfig.isSwitchOn){
            LogUtil.e("applovin_open", "mediationConfig配置关闭，不请求")
            return
        }
        // The count only grows in onAdLoadFailed and resets on success, loadAdByDestroy or
        // resetErrorAndLoad. With a limit of 3, for example, failures 1 to 3 each retry, the
        // fourth makes the count 4 and the chain stops after five requests.
        if (errorRetryCount > OpenAdManager.MAX_RETRY_COUNT) {
            LogUtil.i("applovin_open", "loadAd: ------ stop, error too much.   errorRetryTimes = $errorRetryCount")
            return
        }
        // Stops a second request while one is running; the tracker is cleared by resetLoadShow
        // after each load result and in the hide and display-failure callbacks.
        if (loadState?.isLoading==true) {
            return
        }
        LogUtil.d("applovin_open", "loadAd")
        if (checkIsAdReadyNoLoad() && !reloadPending) {
            LogUtil.e("applovin_open", "ad is ready, no load")
            return
        }
        // The previous ad's revenue and loadedAd are dropped here, so getRevenue returns 0.0 until
        // onAdLoaded runs.
        loadState?.startLoading(true)
        reloadPending = false
        revenue = 0.0
        loadedAd = null
        LogUtil.d("applovin_open", "is not ready, loadAd adId:$adUnitId")
        AdStatistics.trackAdRequest(entrance, getStatisticAdType(), null)
        appOpenAd?.loadAd()
    }

    /**
     * 重置失败次数后重新加载
     */
    fun resetErrorAndLoad() {
        // Lets callers resume loading after the retry limit has stopped the chain in
        // onAdLoadFailed.
        LogUtil.d("applovin_bigo_open", "--resetErrorAndLoad--")
        errorRetryCount = 0
        loadAd()
    }

    /**
     * Uses the network and placement id recorded in onAdLoaded.
     */
    override fun onAdClicked(ad: MaxAd) {
        LogUtil.d("applovin_open", "onOpenAdClicked")
        AdStatistics.trackAdClick(entrance, getStatisticAdType(), network, thirdPartyPlacementId)
        AdStatsManager.getAdEventCallback().onAdClicked("MAX", "open")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        LogUtil.e("applovin_open", "onOpenAdDisplayFailed")
        // resetLoadShow runs before loadAd, so the new request stays marked as running.
        loadState?.resetLoadShow()
        loadAd()
        closeListener?.adClose(false, 0)
        AdStatistics.trackAdError(entrance, getStatisticAdType(), network, thirdPartyPlacementId)
    }

    /**
     * Reports the displayed ad's own revenue rather than the cached revenue field, and marks the
     * tracker as showing so isAdShowing returns true until the ad is hidden.
     */
    override fun onAdDisplayed(maxAd: MaxAd) {
        LogUtil.e("applovin_open", "onAdDisplayed:$network")
        AdStatistics.trackAdShow(entrance, getStatisticAdType(), network, thirdPartyPlacementId, maxAd.revenue)
        loadState?.startShowing(true)
        openAdManager.onOpenAdResult("applovin_open", true)
        ApplovinAdUtil.trackAdRevenue(maxAd)
        AdStatsManager.getAdEventCallback().onAdRevenue("MAX", "open", maxAd.revenue)
    }

    /**
     * Clears loadedAd and the tracker before loadAd, so a stale loading flag does not block it and
     * the next ad is requested at once.
     */
    override fun onAdHidden(ad: MaxAd) {
        LogUtil.e("applovin_open", "onOpenAdHidden")
        AdStatistics.trackAdClose(entrance, getStatisticAdType(), network, thirdPartyPlacementId)
        loadedAd = null
        loadState?.resetLoadShow()
        closeListener?.adClose(true, 1)
        AdStatsManager.getAdEventCallback().onAdClosed("MAX", "open",false)
        loadAd()
    }

    /**
     * Retries at once with no delay. The count is raised first so loadAd can stop the chain once
     * the limit is passed, and the tracker is reset so the isLoading check lets the retry through.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        LogUtil.e("applovin_open", "onAdLoadFailed:errorCode:" + error.code)
        AdStatistics.trackAdFailed(entrance, getStatisticAdType(), error.code.toString())
        errorRetryCount++
        loadState?.resetLoadShow()
        LogUtil.i("ApplovinOpenAdTool", "loadAd: ------   errorRetryTimes = $errorRetryCount")

        loadAd()
    }

    /**
     * Both network fields get the same normalised name; a success resets the retry count and
     * clears the loading flag so a later loadAd can run once this ad is used.
     */
    override fun onAdLoaded(maxAd: MaxAd) {
        loadedAd = maxAd
        mediationNetwork = ApplovinAdUtil.normalizeNetworkName(maxAd.networkName)
        network = mediationNetwork
        thirdPartyPlacementId = ApplovinAdUtil.getThirdPartyPlacementId(maxAd)
        revenue = maxAd.revenue
        AdStatistics.trackAdLoaded(entrance, getStatisticAdType(), network, thirdPartyPlacementId, revenue)
        LogUtil.d("applovin_open", "onAdLoaded: adNetwork:" + network + "; thirdPartyAdPlacementId:" + thirdPartyPlacementId + "; mRevenue = " + revenue)
        errorRetryCount = 0
        loadState?.resetLoadShow()
    }

    /**
     * Syncs the revenue field with loadedAd; with no loaded ad, for example after onAdHidden, it
     * sets revenue to 0.0.
     */
    override fun retrieveAdInfo() {
        val adRevenue = loadedAd?.revenue?: 0.0
        if (adRevenue != revenue) {
            LogUtil.e("applovin_open", "修正广告价值为：$adRevenue")
            revenue = adRevenue
        }
    }


}
