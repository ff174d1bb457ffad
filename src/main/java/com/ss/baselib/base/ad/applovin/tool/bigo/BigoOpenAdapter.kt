/*
 * Wraps a Bigo splash ad as an open-ad bid provider: the init block builds one request and one
 * loader, then schedules the first load after a configured delay. Load results arrive in the load
 * listener, which stores the ad, its bid and its price, hooks up the interaction listener and
 * retries failures with growing delays. showAd puts the loaded ad in a full-screen container added
 * to the current activity's content view. The interaction callbacks remove that container and
 * start the next load when the ad finishes, is skipped or fails to display. One LoadStateTracker,
 * shared by all these paths, gates loading and readiness through its loading and showing flags.
 */
package com.ss.baselib.base.ad.applovin.tool.bigo

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.ss.baselib.ad.event.MediationConfigManager
import com.ss.baselib.ad.event.AdStatsManager
import com.ss.baselib.ad.statistics.AdStatistics
import com.ss.baselib.core.activity.ActivityHolder
import com.ss.baselib.base.ad.applovin.AdIdConfig
import com.ss.baselib.base.ad.applovin.loadstate.LoadStateTracker
import com.ss.baselib.base.ad.applovin.tool.bigo.callback.AdShowCallback
import com.ss.baselib.base.netConfig.MediationConfig
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.base.util.TaskManager
import java.util.concurrent.TimeUnit
import kotlin.math.min
import sg.bigo.ads.api.AdBid
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.SplashAd
import sg.bigo.ads.api.SplashAdInteractionListener
import sg.bigo.ads.api.SplashAdLoader
import sg.bigo.ads.api.SplashAdRequest

open class BigoOpenAdapter(adUnitId: String) : BigoBidProvider {

    companion object {
        /**
         * Read once when the companion object is initialised, so later changes to
         * AdIdConfig.bigoTest are not seen.
         */
        private val bigoTestEnabled: Boolean = AdIdConfig.bigoTest

        fun isBigoTest(): Boolean {
            return bigoTestEnabled
        }
    }

    private var adUnitId: String? = null
    private var stateTracker: LoadStateTracker? = LoadStateTracker("applovin_bigo_open")

    private var loader: SplashAdLoader? = null
    private var splashAd: SplashAd? = null
    private var request: SplashAdRequest? = null
    private var bid: AdBid? = null

    private var callback: AdShowCallback? = null
    private var adContainer: ViewGroup? = null
    /**
     * Kept as a Double so it can go straight into Math.pow without a conversion.
     */
    private var retryCount = 0.0
    /**
     * Holds the bid price in the SDK's units, and getRevenue divides it by 1000.
     */
    private var revenueEcpm: Double = 0.0
    private var entrance = AdStatistics.openEntrance
    private var network: String = "Bigo"

    init {
        this.adUnitId = adUnitId
        // Built once and reused for every load, retries included.
        request = SplashAdRequest.Builder()
            .withSlotId(adUnitId)
            .withAppName("")
            .build()

        loader = SplashAdLoader.Builder()
            .withAdLoadListener(object : AdLoadListener<SplashAd> {
                override fun onAdLoaded(ad: SplashAd) {
                    bid = ad.bid
                    // Falls back to 0.0 when the loaded ad carries no bid.
                    revenueEcpm = ad.bid?.price ?: 0.0
                    // Clears the loading flag so that later loadAd calls are no longer blocked.
                    stateTracker?.resetLoadShow()
                    LogUtil.d(
                        "applovin_bigo_open",
                        "onAdLoaded: adNetwork:" + network + " ----isBigoTest = ${isBigoTest()} -- mRevenueEcpm = $revenueEcpm"
                    )
                    splashAd = ad
                    // This runs only after construction has finished, because loads are started
                    // from posted tasks or external calls, so interactionListener, declared below
                    // init, is already set.
                    splashAd?.setAdInteractionListener(interactionListener)
                    AdStatistics.trackAdLoaded(
                        entrance,
                        getStatisticAdType(),
                        network,
                        null,
                        getRevenue()
                    )
                }

                override fun onError(adError: AdError) {
                    stateTracker?.resetLoadShow()
                    LogUtil.e("applovin_bigo_open", "onAdLoadFailed:errorCode:" + adError.code)
                    AdStatistics.trackAdFailed(
                        entrance,
                        getStatisticAdType(),
                        adError.code.toString()
                    )
                    // The first failure waits 2 s and the second 4 s. The sixth consecutive
                    // failure waits 64 s, and the seventh computes 128 s and stops retrying. min
                    // keeps the exponent at 7 or below.
                    retryCount++

                    // exponential backoff in seconds, no retry once the delay exceeds 64 s
                    val delayMillis = TimeUnit.SECONDS.toMillis(
                        Math.pow(
                            2.0,
                            min(7.0, retryCount)
                        ).toLong()
                    )
                    if (delayMillis > TimeUnit.SECONDS.toMillis(64)) {
                        return
                    }
                    TaskManager.execThreadPoolTaskDelay({
                        // Runs on the thread pool, and isRetry=true keeps retryCount so the delays
                        // keep growing.
                        loadAd(entrance, true)
                    }, delayMillis)

                }
            })
            .build()
        delayLoad()
    }

    private var interactionListener: SplashAdInteractionListener? =
        object : SplashAdInteractionListener {
            override fun onAdImpression() {
                LogUtil.d("applovin_bigo_open", "onAdImpression")
                // Marks the ad as showing, so loadAd returns early and checkIsAdReadyNoLoad
                // reports false while it is on screen.
                stateTracker?.startShowing(true)
                AdStatistics.trackAdShow(
                    entrance,
                    getStatisticAdType(),
                    network,
                    null,
                    getRevenue()
                )
                // The ad_re event gets the price times 1000, while the show event gets it divided
                // by 1000. For example, a price of 2.5 gives 2500 and 0.0025.
                AdStatistics.trackAdRe(
                    entrance,
                    getStatisticAdType(),
                    network,
                    null,
                    revenueEcpm * 1000
                )
                // Reports the divided value from getRevenue, not the raw price.
                BigoAdManager.reportRevenue(getRevenue())

                AdStatsManager.getAdEventCallback()
                    .onAdRevenue("Bigo", "open", getRevenue())
            }

            override fun onAdClicked() {
                LogUtil.d("applovin_bigo_open", "onAdClicked")
                AdStatistics.trackAdClick(
                    entrance,
                    getStatisticAdType(),
                    network,
                    null
                )
                AdStatsManager.getAdEventCallback()
                    .onAdClicked("Bigo", "open")
            }

            override fun onAdOpened() {
                LogUtil.d("applovin_bigo_open", "onAdOpened")
            }

            override fun onAdError(adError: AdError) {
                LogUtil.d(
                    "applovin_bigo_open",
                    "onAdDiaplayError:" + adError.code + " msg:" + adError.message
                )

                // On a display error the failed ad and its container are dropped, the state is
                // cleared and a new load starts before the caller is told the ad was dismissed.
                clearAdView()
                stateTracker?.resetLoadShow()
                // clearAdView has already nulled splashAd and the tracker was just reset, so this
                // load goes ahead unless the mediation switch is off.
                loadAd()

                AdStatistics.trackAdError(
                    entrance,
                    getStatisticAdType(),
                    network,
                    null
                )
                // Uses the callback from the last showAd call, which is null if showAd was never
                // called.
                callback?.onAdDismissed()
            }

            override fun onAdFinished() {
                LogUtil.d("applovin_bigo_open", "onAdFinished")
                resetAndReload()
            }

            override fun onAdClosed() {
                LogUtil.d("applovin_bigo_open", "onAdClosed")
                // Unlike finish and skip, closing only clears the tracker flags and reports the
                // event. It neither removes the container nor starts a reload.
                stateTracker?.resetLoadShow()
                AdStatsManager.getAdEventCallback()
                    .onAdClosed("Bigo", "open", false)
            }

            override fun onAdSkipped() {
                LogUtil.d("applovin_bigo_open", "onAdSkipped")
                resetAndReload()
            }
        }

    /**
     * Shared by onAdFinished and onAdSkipped. The view is removed before the caller hears of the
     * dismissal, and the reload keeps the current entrance.
     */
    private fun resetAndReload() {
        clearAdView()
        callback?.onAdDismissed()
        loadAdByDestroy(entrance)
        AdStatistics.trackAdClose(
            entrance,
            getStatisticAdType(),
            network,
            null
        )
    }

    /**
     * The container fills its parent. It is returned even when rootView is null, in which case it
     * is not attached to anything.
     */
    private fun createContainer(context: Context, rootView: ViewGroup?): ViewGroup? {
        val rl = RelativeLayout(context)
        rl.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        rootView?.addView(rl)
        return rl
    }

    /**
     * The ad is destroyed first, and then the container is emptied and detached from the current
     * activity's content view.
     */
    private fun clearAdView() {
        splashAd?.destroy()
        splashAd = null
        adContainer?.removeAllViews()
        ActivityHolder.getInstance().currentActivity.window.decorView.findViewById<ViewGroup>(
            android.R.id.content
        )?.removeView(adContainer)
        adContainer = null
    }

    /**
     * A new container is created on every show and laid over the activity content. The !! holds
     * because createContainer never returns null.
     */
    private fun showAdInContainer() {
        val targetActivity = ActivityHolder.getInstance().currentActivity
        adContainer =
            createContainer(
                targetActivity,
                targetActivity.window.decorView.findViewById(android.R.id.content)
            )
        splashAd?.showInAdContainer(adContainer!!)
    }

    override fun getBid(): AdBid? {
        return bid
    }

    override fun checkIsAdReadyNoLoad(): Boolean {
        // A null splashAd makes the comparison null == false, so the method reports not ready.
        return splashAd?.isExpired == false && stateTracker?.isShowing != true
    }

    /**
     * Called from init. The lazy-init seconds are turned into milliseconds. With the switch off
     * nothing is scheduled, and no load happens until loadAd is called, which checks the same
     * switch.
     */
    fun delayLoad() {
        val mediationConfig: MediationConfig = MediationConfigManager.findConfig(
            "Bigo",
            "open"
        )
        if (mediationConfig.isSwitchOn) {
            val lazyInitSecond = mediationConfig.getLazyInitSecond()
            LogUtil.e(
                "applovin_bigo_open",
                "延迟 $lazyInitSecond s加载广告"
            )
            TaskManager.execTaskOnUIThreadDelay({
                loadAd()
            }, lazyInitSecond * 1000L)
        } else {
            LogUtil.e("applovin_bigo_open", "mediationConfig配置关闭，不请求")
        }
    }


    override fun getNetwork(): String {
        return network
    }

    override fun getStatisticAdType(): String {
        return "bigo_open"
    }

    override fun getRevenue(): Double {
        // For example, a price of 4.0 gives 0.004.
        return revenueEcpm / 1000
    }

    override fun isAdReady(): Boolean {
        // A not-ready answer also starts a load as a side effect.
        return if (checkIsAdReadyNoLoad()) true else {
            loadAd(entrance)
            false
        }
    }

    /**
     * Used after an ad ends. It drops the old ad and its price, adopts the new entrance and clears
     * the tracker flags so that loadAd is not blocked by a stale showing flag.
     */
    override fun loadAdByDestroy(entrance: String) {
        splashAd?.destroy()
        splashAd = null
        revenueEcpm = 0.0
        this@BigoOpenAdapter.entrance = entrance
        stateTracker?.resetLoadShow()
        LogUtil.e("applovin_bigo_open", "loadAdByDestroy")
        loadAd()
    }

    override fun retrieveAdInfo() {
        // Restores the price from the last bid. loadAd sets bid to null when a load starts, so
        // during a load this yields 0.0.
        revenueEcpm = bid?.price ?: 0.0
    }

    fun isAdShowing(): Boolean {
        val isAdShowing = stateTracker?.isShowing ?: false
        LogUtil.e(
            "applovin_bigo_open",
            "isAdShowing:$isAdShowing"
        )
        return isAdShowing
    }

    /**
     * The gates run in order: the mediation switch, then the retry reset, then the tracker flags,
     * then the ready check.
     */
    fun loadAd(entrance: String = this.entrance, isRetry: Boolean = false) {
        if (!MediationConfigManager.findConfig("Bigo", "open").isSwitchOn) {
            LogUtil.e("applovin_bigo_open", "mediationConfig配置关闭，不请求")
            return
        }
        LogUtil.d("applovin_bigo_open", "--loadAd--")
        // Only a fresh load resets the backoff counter. Retries keep counting up.
        if (!isRetry) {
            this.retryCount = 0.0
        }
        // A load already in flight is never duplicated, nor one while an ad is on screen. A ready,
        // unshown ad also skips loading.
        if (stateTracker?.isLoading == true || stateTracker?.isShowing == true) return
        if (checkIsAdReadyNoLoad()) {
            LogUtil.e("applovin_bigo_open", "ad is ready, no load")
            return
        }
        // The old bid and its revenue are cleared so getBid returns null until the next ad loads.
        bid = null
        this.revenueEcpm = 0.0
        // This flag is cleared again by onAdLoaded or onError in the load listener.
        stateTracker?.startLoading(true)
        LogUtil.d("applovin_bigo_open", "loadAd")

        AdStatistics.trackAdRequest(
            this.entrance,
            getStatisticAdType(),
            network
        )
        // The result arrives in the load listener set up in init.
        loader?.loadAd(request)
    }

    /**
     * A null entrance falls back to the open entrance. If no ad is ready, isAdReady starts a load
     * and nothing is shown, but the callback is still stored.
     */
    fun showAd(entrance: String?, adCallback: AdShowCallback?) {
        this.entrance = entrance ?: AdStatistics.openEntrance
        this.callback = adCallback
        if (isAdReady()) {
            showAdInContainer()
            // revenueEcpm is zeroed 10 s after showing. Revenue read after that returns 0 until
            // retrieveAdInfo restores it from bid; an ad loaded meanwhile keeps its price.
            val shownAd = splashAd
            TaskManager.execTaskOnUIThreadDelay(
                {
                    if (splashAd === shownAd) revenueEcpm = 0.0
                }, 10 * 1000L
            )
        }
    }
}
