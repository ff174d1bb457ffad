/*
 * Wraps one Bigo interstitial slot. It builds a request and a loader once, schedules a first load
 * after the configured lazy delay, and keeps the loaded ad with its bid and price for showing and
 * for bid notification. Load results go through the loader's listener, which stores the ad and
 * attaches the interaction listener, or retries with growing delays. Display events go through the
 * interaction listener, which records statistics, reports revenue and reloads after a close.
 * loadAd obeys the mediation switch for Bigo inter and refuses to start while the LoadStateTracker
 * reports loading or showing.
 */
package com.ss.baselib.base.ad.applovin.tool.bigo

import com.ss.baselib.ad.event.AdStatsManager
import com.ss.baselib.ad.event.MediationConfigManager
import com.ss.baselib.ad.statistics.AdStatistics
import com.ss.baselib.base.ad.applovin.loadstate.LoadStateTracker
import com.ss.baselib.base.ad.common.adListener.AdCloseListener
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.base.util.TaskManager
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import sg.bigo.ads.api.AdBid
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.InterstitialAd
import sg.bigo.ads.api.InterstitialAdLoader
import sg.bigo.ads.api.InterstitialAdRequest

open class BigoInterstitialAd(private var adUnitId: String) : BigoBidProvider {

    /** 广告加载状态跟踪工具 */
    private var adState: LoadStateTracker? = LoadStateTracker("applovin_bigo_inter")

    /** 广告展示后的入口 */
    private var entrance: String = AdStatistics.interEntrance

    /** 广告平台名称，用于日志和统计 */
    private val network: String = "Bigo"

    /** 累计广告加载失败次数，广告未加载成功前累计 */
    private var loadFailCount: Double = 0.0

    /** 广告收益价格（美元） */
    private var revenueEcpm = 0.0

    /** 广告竞价信息对象 */
    private var bid: AdBid? = null

    /** 插屏广告 */
    private var interstitialAd: InterstitialAd? = null

    /** 广告加载器 */
    private var adLoader: InterstitialAdLoader? = null

    /** 广告加载请求 */
    private var adRequest: InterstitialAdRequest? = null

    /** 广告关闭监听器 */
    private var closeListener: AdCloseListener? = null

    /**
     * The request and loader are built once per instance and reused for every load. The load
     * listener is the only place where a loaded ad gets stored.
     */
    init {
        adRequest = InterstitialAdRequest.Builder()
            .withSlotId(adUnitId)
            .build()

        adLoader = InterstitialAdLoader.Builder()
            .withAdLoadListener(object : AdLoadListener<InterstitialAd> {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    // The first load is posted later by delayLoad, so construction has finished
                    // and interactionListener, which is declared below this block, is already
                    // assigned when this runs.
                    interstitialAd?.setAdInteractionListener(interactionListener)
                    bid = ad.bid

                    // The bid price is stored as returned, and getRevenue divides it by 1000: a
                    // price of 5.0 gives 0.005. A missing bid gives 0.
                    revenueEcpm = ad.bid?.price ?: 0.0
                    LogUtil.d("applovin_bigo_inter", "onAdLoaded: adNetwork:$network mRevenueEcpm:$revenueEcpm")

                    adState?.resetLoadShow()

                    AdStatistics.trackAdLoaded(
                        entrance,
                        getStatisticAdType(),
                        network,
                        null,
                        getRevenue()
                    )
                }

                override fun onError(error: AdError) {
                    LogUtil.e("applovin_bigo_inter", "onError:errorCode:${error.code} errorMsg:${error.message}")
                    // Only a fresh loadAd sets this count back to zero. Retries pass
                    // isCallbackFailure as true, so the count keeps growing between them.
                    loadFailCount += 1
                    adState?.resetLoadShow()

                    // 指数退避重试
                    val delayTime =
                        TimeUnit.SECONDS.toMillis(2.0.pow(min(7.0, loadFailCount)).toLong())

                    AdStatistics.trackAdFailed(
                        entrance,
                        getStatisticAdType(),
                        error.code.toString()
                    )
                    // The delay is 2^min(7, count) seconds, so failures one to six retry after 2,
                    // 4, 8, 16, 32 and 64 seconds. From the seventh failure on, the delay is 128
                    // seconds, above the 64-second limit, so retries stop until another loadAd
                    // starts a fresh cycle.
                    if (delayTime <= TimeUnit.SECONDS.toMillis(64)) {
                        // The retry runs on the thread pool with the current entrance and keeps
                        // the failure count.
                        TaskManager.execThreadPoolTaskDelay({
                            loadAd(entrance, true)
                        }, delayTime)
                    }
                }
            })
            .build()

        delayLoad()
    }

    /** 广告展示和交互回调监听 */
    private var interactionListener: AdInteractionListener? = object : AdInteractionListener {
        override fun onAdClicked() {
            LogUtil.d("applovin_bigo_inter", "onAdClicked")
            // 记录广告点击事件
            AdStatistics.trackAdClick(
                entrance,
                getStatisticAdType(),
                network,
                null
            )
            AdStatsManager.getAdEventCallback().onAdClicked(network, "inter")
        }

        override fun onAdClosed() {
            LogUtil.d("applovin_bigo_inter", "onAdClosed")
            // 记录广告关闭事件
            AdStatistics.trackAdClose(
                entrance,
                getStatisticAdType(),
                network,
                null
            )
            closeListener?.adClose(true)
            adState?.resetLoadShow()
            // Dropping the shown ad makes checkIsAdReadyNoLoad false until the loadAd below brings
            // a new ad. The old bid and price stay until that load actually starts.
            interstitialAd = null
            AdStatsManager.getAdEventCallback().onAdClosed(network, "inter", false)
            loadAd()
        }

        override fun onAdError(error: AdError) {
            LogUtil.e("applovin_bigo_inter", "display onAdError")
            AdStatistics.trackAdError(
                entrance,
                getStatisticAdType(),
                network,
                null
            )
            // Unlike a close, a display error reports false to the listener, keeps interstitialAd
            // and starts no reload.
            closeListener?.adClose(false)
            adState?.resetLoadShow()
        }

        override fun onAdImpression() {
            LogUtil.d("applovin_bigo_inter", "onAdImpression")
            AdStatistics.trackAdShow(
                entrance,
                getStatisticAdType(),
                network,
                null,
                getRevenue()
            )
            // trackAdRe receives revenueEcpm times 1000, so a price of 5.0 is sent as 5000. The
            // other calls here send getRevenue, which is 0.005 for the same price.
            AdStatistics.trackAdRe(
                entrance,
                getStatisticAdType(),
                network,
                null,
                revenueEcpm * 1000
            )
            // While the tracker marks the ad as showing, checkIsAdReadyNoLoad returns false and
            // loadAd returns early.
            adState?.startShowing(true)
            BigoAdManager.reportRevenue(getRevenue())
            AdStatsManager.getAdEventCallback().onAdRevenue(network, "inter", getRevenue())
        }

        override fun onAdOpened() {
            LogUtil.d("applovin_bigo_inter", "onAdOpened")
        }
    }

    /** Handles whether the ad of current monetization type is ready to show */
    override fun isAdReady(): Boolean {
        // A not-ready answer also starts a load, which is still subject to the switch and state
        // checks in loadAd.
        if (checkIsAdReadyNoLoad()) {
            return true
        }
        loadAd(entrance)
        return false
    }

    /** 检查广告是否准备好，不重新加载 */
    override fun checkIsAdReadyNoLoad(): Boolean {
        // Ready requires a loaded ad that has not expired and is not showing. A null ad makes the
        // expiry comparison false.
        return interstitialAd?.isExpired == false && (adState?.isShowing != true)
    }

    /** 销毁广告并重新加载 */
    override fun loadAdByDestroy(entrance: String) {
        // The ad, bid and price are cleared, and the tracker is reset before loadAd checks it, so
        // the earlier loading or showing state does not block this request.
        interstitialAd?.destroy()
        interstitialAd = null
        bid = null
        revenueEcpm = 0.0

        this.entrance = entrance
        adState?.resetLoadShow()
        LogUtil.e("applovin_bigo_inter", "loadAdByDestroy")
        loadAd()
    }

    /**
     * 展示广告
     */
    fun showAd(entrance: String, listener: AdCloseListener?) {
        this.entrance = entrance
        this.closeListener = listener

        // When no ad is ready, the stored listener gets no callback; the call only starts a load
        // under the new entrance.
        if (checkIsAdReadyNoLoad()) {
            interstitialAd?.show()

            // Ten seconds after show, the price is zeroed, so getRevenue returns 0 afterwards
            // unless retrieveAdInfo restores it from bid; an ad loaded meanwhile keeps its price.
            val shownAd = interstitialAd
            TaskManager.execTaskOnUIThreadDelay({
                if (interstitialAd === shownAd) revenueEcpm = 0.0
            }, 10_000)
        } else {
            loadAd(entrance)
        }

    }

    override fun getStatisticAdType(): String {
        return "bigo_inter"
    }

    override fun getNetwork(): String {
        return network
    }

    /** Handles ad loading */
    fun loadAd(entrance: String = this.entrance, isCallbackFailure: Boolean = false) {
        // The switch is read on every call, so turning it off also stops pending backoff retries
        // when they fire.
        val adEnable = MediationConfigManager.findConfig(
            adPlatform = network,
            adType = "inter"
        ).isSwitchOn
        if (!adEnable) {
            LogUtil.e("applovin_bigo_inter", "mediationConfig配置关闭，不请求")
            return
        }

        // Only one request at a time is sent. A load already in flight causes this call to be
        // dropped, even its entrance change; so does an ad on screen, which keeps its state.
        if (adState?.isLoading == true || adState?.isShowing == true) {
            LogUtil.e("applovin_bigo_inter", "adLoading no request")
            return
        }

        // A fresh request restarts the backoff and clears the old bid and price, so getRevenue
        // reads 0 until the next ad loads. Retries keep all three.
        if (!isCallbackFailure) {
            loadFailCount = 0.0
            bid = null
            revenueEcpm = 0.0
        }
        adState?.resetLoadShow()
        adState?.startLoading(true)
        LogUtil.d("applovin_bigo_inter", "loadAd")
        this.entrance = entrance
        // The result arrives in the load listener built in init.
        adLoader?.loadAd(adRequest)
        AdStatistics.trackAdRequest(this.entrance, getStatisticAdType(), null)
    }

    override fun getBid(): AdBid? {
        return this.bid
    }

    override fun getRevenue(): Double {
        // Returns the per-impression value, revenueEcpm divided by 1000. It reads 0 after a fresh
        // load starts or after the post-show timer has fired.
        return revenueEcpm / 1000
    }

    override fun retrieveAdInfo() {
        // Restores the price from the saved bid, for example after the ten-second zeroing that
        // follows a show. Without a bid it sets 0.
        revenueEcpm = bid?.price ?: 0.0
    }

    /** Init 加载延迟广告 */
    fun delayLoad() {
        val mediationConfig = MediationConfigManager.findConfig(
            adPlatform = network,
            adType = "inter"
        )
        if (mediationConfig.isSwitchOn) {
            // 延迟几秒加载广告
            val lazyInit = mediationConfig.getLazyInitSecond()
            LogUtil.e("applovin_bigo_inter", "延迟 $lazyInit s加载广告")
            // Seconds become milliseconds, so a lazy value of 3 posts the first load 3000 ms later
            // on the UI thread.
            TaskManager.execTaskOnUIThreadDelay(
                { loadAd(entrance) },
                lazyInit * 1000L
            )
        } else {
            LogUtil.e("applovin_bigo_inter", "mediationConfig配置关闭，不请求")
        }
    }

    /** 检查广告是否正在展示 */
    fun isAdShowing(): Boolean {
        // A null tracker counts as not showing, and the result is logged on each call.
        val showing: Boolean = adState?.isShowing ?: false
        LogUtil.e(
            "applovin_bigo_inter",
            "isAdShowing:$showing"
        )
        return showing
    }
}
