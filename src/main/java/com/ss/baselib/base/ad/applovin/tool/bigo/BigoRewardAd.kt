/*
 * Wraps one Bigo rewarded video slot: it loads the ad through a single loader and tracks loading
 * and showing with LoadStateTracker. It reports requests, loads, impressions, revenue, clicks,
 * closes and errors to the statistics and event callbacks. Construction schedules a first load
 * after the configured lazy-init delay when the mediation switch is on. The load callback stores
 * the ad, its bid and its eCPM. The interaction listener hands the reward result to the caller's
 * close listener and starts the next load after a close or a display error, while load failures go
 * back into loadAd as retries.
 */
package com.ss.baselib.base.ad.applovin.tool.bigo

import com.ss.baselib.ad.event.MediationConfigManager
import com.ss.baselib.ad.event.AdStatsManager
import com.ss.baselib.ad.statistics.AdStatistics
import com.ss.baselib.base.ad.applovin.loadstate.LoadStateTracker
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.base.util.TaskManager

import java.util.concurrent.TimeUnit

import kotlin.math.min
import kotlin.math.pow

import sg.bigo.ads.api.AdBid
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.RewardAdInteractionListener
import sg.bigo.ads.api.RewardVideoAd
import sg.bigo.ads.api.RewardVideoAdLoader
import sg.bigo.ads.api.RewardVideoAdRequest

class BigoRewardAd(adUnitId: String) : BigoBidProvider {

    private val TAG = "applovin_bigo_reward"

    private val network = "Bigo"

    /**
     * Statistics label for the current placement; loadAd, showAd and loadAdByDestroy replace it,
     * and every tracking call reads it.
     */
    private var entrance = AdStatistics.rewardEntrance

    /**
     * Its loading and showing flags gate loadAd, checkIsAdReadyNoLoad and isAdShowing.
     */
    private var adState: LoadStateTracker? = LoadStateTracker(TAG)

    /**
     * Stays 0 until onAdRewarded sets it to 1, and onAdLoaded clears it again; onAdClosed passes
     * it to the close listener.
     */
    private var rewardFlag = 0

    /**
     * Kept as a Double because the backoff feeds it straight into min and pow.
     */
    private var retryCount = 0.0
    /**
     * Bid price per thousand impressions; getRevenue divides by 1000, so a price of 5.0 reports
     * 0.005 per impression.
     */
    private var revenueEcpm = 0.0

    private var bid: AdBid? = null


    /**
     * Set by showAd; it gets (false, 0) on a display error and (true, rewardFlag) on close.
     */
    private var closeListener: RewardAdCloseListener? = null

    private var rewardAd: RewardVideoAd? = null

    private var slotId = adUnitId

    /**
     * Built once from the slot id and reused by every loadAd.
     */
    private var adRequest: RewardVideoAdRequest? =
        RewardVideoAdRequest.Builder().withSlotId(slotId).build()

    /**
     * Attached to each ad in onAdLoaded, so these callbacks only fire for ads loaded through
     * adLoader.
     */
    private var interactionListener: RewardAdInteractionListener? =
        object : RewardAdInteractionListener {
            override fun onAdError(adError: AdError) {
                LogUtil.e(TAG, "display onAdError")
                AdStatistics.trackAdError(
                    entrance, getStatisticAdType(), network, null
                )
                closeListener?.adClose(false, 0)
                adState?.resetLoadShow()
                loadAd()
            }

            // Marks the ad as showing, which makes loadAd and the readiness checks refuse until
            // close or error. trackAdRe gets 1000 × revenueEcpm, so a price of 5.0 is sent as
            // 5000.
            override fun onAdImpression() {
                LogUtil.d(TAG, "onAdImpression")
                AdStatistics.trackAdShow(entrance, getStatisticAdType(), network, null, getRevenue())
                adState?.startShowing(true)
                val allEcpm = 1000 * revenueEcpm
                AdStatistics.trackAdRe(entrance, getStatisticAdType(), network, null, allEcpm)
                BigoAdManager.reportRevenue(getRevenue())
                AdStatsManager.getAdEventCallback().onAdRevenue(network, "reward", getRevenue())
            }

            override fun onAdClicked() {
                LogUtil.d(TAG, "onAdClicked")
                AdStatistics.trackAdClick(
                    entrance, getStatisticAdType(), network, null
                )
                AdStatsManager.getAdEventCallback().onAdClicked(network, "reward")
            }


            override fun onAdOpened() {
                LogUtil.d(TAG, "onAdOpened")
            }

            // The close listener runs before the ad is destroyed, and resetLoadShow must run
            // before loadAd, or loadAd's showing guard would drop the reload.
            override fun onAdClosed() {
                LogUtil.d(TAG, "onAdClosed")
                AdStatistics.trackAdClose(
                    entrance, getStatisticAdType(), network, null
                )
                closeListener?.adClose(true, rewardFlag)
                rewardAd?.destroy()
                rewardAd = null
                adState?.resetLoadShow()
                AdStatsManager.getAdEventCallback().onAdClosed(network, "reward", rewardFlag > 0)
                loadAd()
            }

            // Only records the reward; it is reported when the ad closes.
            override fun onAdRewarded() {
                rewardFlag = 1
            }
        }


    private var adLoader: RewardVideoAdLoader? = RewardVideoAdLoader.Builder()
        .withAdLoadListener(object : AdLoadListener<RewardVideoAd> {
            // resetLoadShow clears the loading flag, so the ad counts as ready and later loads are
            // no longer blocked.
            override fun onAdLoaded(ad: RewardVideoAd) {
                rewardAd = ad
                rewardAd?.setAdInteractionListener(interactionListener)
                bid = ad.bid
                // A missing bid or price counts as 0.
                revenueEcpm = ad.bid?.price ?: 0.0
                LogUtil.d(TAG, "onAdLoaded: adNetwork:$network mRevenueEcpm:$revenueEcpm")
                adState?.resetLoadShow()
                rewardFlag = 0
                AdStatistics.trackAdLoaded(
                    entrance, getStatisticAdType(), network, null, getRevenue()
                )
            }

            // resetLoadShow runs before the retry is scheduled so the retry's loadAd is not
            // blocked by the loading flag.
            override fun onError(error: AdError) {
                LogUtil.e(TAG, "onError:errorCode:" + error.code + " errorMsg:" + error.message)
                // Only retries keep this count; any other loadAd resets it to zero,
                // restarting the backoff.
                retryCount++
                adState?.resetLoadShow()
                // Exponential backoff; retries stop once the delay exceeds 64 seconds
                val delayed = TimeUnit.SECONDS.toMillis(
                    2.0.pow(
                        min(
                            7.0, retryCount
                        )
                    ).toLong()
                )
                AdStatistics.trackAdFailed(
                    entrance, getStatisticAdType(), error.code.toString()
                )
                // Failures 1–6 retry after 2, 4, 8, 16, 32 and 64 s. The seventh yields 128 s and
                // stops retrying until a load that is not a retry.
                if (delayed > TimeUnit.SECONDS.toMillis(64)) {
                    return
                }
                // isRetry = true keeps retryCount, so each retry lengthens the next delay.
                TaskManager.execThreadPoolTaskDelay({ loadAd(isRetry = true) }, delayed)
            }

        }).build()


    init {
        delayLoad()
    }

    override fun getBid(): AdBid? {
        return bid
    }

    /**
     * All three are needed: an ad present, not expired and not on screen; a null ad fails the
     * isExpired == false test.
     */
    override fun checkIsAdReadyNoLoad(): Boolean {
        return rewardAd != null && rewardAd?.isExpired == false && adState?.isShowing != true
    }

    /**
     * Reads the config when called, so a switch that is off here sends no request; otherwise the
     * first load is posted to the UI thread after lazyInitSecond.
     */
    fun delayLoad() {
        val mediationConfig = MediationConfigManager.findConfig(network, "reward")
        if (mediationConfig.isSwitchOn) {
            // lazyInitSecond is in seconds; for example, 3 becomes 3000 ms.
            val delayedTime = (mediationConfig.getLazyInitSecond()) * 1000L
            LogUtil.e(TAG, "延迟 ${mediationConfig.getLazyInitSecond()} s加载广告")
            TaskManager.execTaskOnUIThreadDelay({ loadAdDelayed() }, delayedTime)

        } else {
            LogUtil.e(TAG, "mediationConfig配置关闭，不请求")
        }
    }

    /**
     * Uses loadAd's defaults: the current entrance and a non-retry load, so backoff and revenue
     * start fresh.
     */
    private fun loadAdDelayed() {
        loadAd()
    }

    private fun resetRevenue() {
        revenueEcpm = 0.0
    }

    override fun getNetwork(): String = network

    /**
     * Converts the per-thousand price to revenue per impression.
     */
    override fun getRevenue(): Double = revenueEcpm / 1000


    /**
     * Not ready also triggers a load with the current entrance, and loadAd drops it if one is
     * already running.
     */
    override fun isAdReady(): Boolean {
        return if (checkIsAdReadyNoLoad()) {
            LogUtil.d(TAG, "isAdReady")
            true
        } else {
            LogUtil.e(TAG, "isAd Not Ready")
            loadAd(entrance)
            false
        }
    }

    /**
     * Clears the ad, revenue and both flags before loadAd, so its loading and showing guards
     * cannot drop this request.
     */
    override fun loadAdByDestroy(entrance: String) {
        rewardAd?.destroy()
        rewardAd = null
        revenueEcpm = 0.0
        this.entrance = entrance
        adState?.resetLoadShow()
        LogUtil.e(TAG, "loadAdByDestroy")
        loadAd()
    }

    fun isAdShowing(): Boolean {
        val show = adState?.isShowing ?: false
        LogUtil.e(TAG, "isAdShowing:$show")
        return show
    }

    override fun getStatisticAdType(): String = "bigo_reward"


    /**
     * Restores revenue from the stored bid after showAd's delayed reset cleared it; with no bid it
     * becomes 0.
     */
    override fun retrieveAdInfo() {
        revenueEcpm = bid?.price ?: 0.0
    }


    /**
     * Entry point for every load: initial, retries, reloads after close or error, and readiness
     * checks.
     */
    fun loadAd(entrance: String = this.entrance, isRetry: Boolean = false) {
        val mediationConfig = MediationConfigManager.findConfig(network, "reward")
        if (!mediationConfig.isSwitchOn) {
            LogUtil.e(TAG, "mediationConfig配置关闭，不请求")
            return
        }
        // Prevents overlapping requests. A retry scheduled during an active load is dropped here,
        // and so is any load while an ad is on screen, which keeps that ad and its state.
        if (adState?.isLoading == true || adState?.isShowing == true) {
            LogUtil.e(TAG, "adLoading no request")
            return
        }
        // Other loads start a fresh cycle, resetting backoff and revenue. Retries keep
        // both.
        if (!isRetry) {
            retryCount = 0.0
            revenueEcpm = 0.0
        }
        // Clears the previous bid and ad before requesting, so getBid returns null and
        // checkIsAdReadyNoLoad returns false until onAdLoaded.
        bid = null
        rewardAd?.destroy()
        rewardAd = null
        adState?.resetLoadShow()
        adState?.startLoading(true)
        LogUtil.d(TAG, "loadAd")
        this.entrance = entrance

        // The result arrives through onAdLoaded or onError.
        adLoader?.loadAd(adRequest)
        AdStatistics.trackAdRequest(
            this.entrance, getStatisticAdType(), null
        )
    }

    /**
     * The listener is stored either way; if no ad is ready, nothing is shown and a load is
     * requested under the given entrance instead.
     */
    fun showAd(entrance: String, listener: RewardAdCloseListener?, fromWaitDialog: Boolean = false) {
        this.entrance = entrance
        closeListener = listener
        if (checkIsAdReadyNoLoad()) {
            LogUtil.d(TAG, "show ad")
            rewardAd?.show()
            // Revenue stays readable for 10 s after show so impression and revenue reporting can
            // use it before it is cleared; an ad loaded meanwhile keeps its revenue.
            val shownAd = rewardAd
            TaskManager.execTaskOnUIThreadDelay({ if (rewardAd === shownAd) resetRevenue() }, 10 * 1000L)
        } else {
            loadAd(this.entrance)
        }
    }
}
