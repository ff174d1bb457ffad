/*
 * Wraps one MAX rewarded ad unit behind IBidding: it creates the MaxRewardedAd, attaches a single
 * shared listener, and loads either at once or after a configured delay. The listener's load,
 * show, close and failure callbacks update the cached ad, network name and revenue, report to
 * AdStatistics and AdStatsManager, and drive the LoadStateTracker that loadAd consults to skip
 * requests while one is in flight. After a load failure the listener schedules loadAd again with
 * exponential backoff, and after a hide or a display failure it reloads straight away. showAd
 * stores the close listener that those callbacks later call with whether the ad closed normally
 * and how many rewards were earned.
 */
package com.ss.baselib.base.ad.applovin.tool

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.ss.baselib.ad.event.AdStatsManager
import com.ss.baselib.ad.event.MediationConfigManager
import com.ss.baselib.ad.statistics.AdStatistics
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.applovin.loadstate.LoadStateTracker
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener
import com.ss.baselib.base.ad.common.interf.IBidding
import com.ss.baselib.base.netConfig.MediationConfig
import com.ss.baselib.base.stat.util.StatAppUtil
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.base.util.TaskManager
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class ApplovinRewardAd(val activity: Activity, val adUnitId: String) : IBidding {
    override fun getStatisticAdType(): String = "mobpub_media_reward"
    private var rewardAd: MaxRewardedAd? = null
    private var mAdEntrance: String = AdStatistics.rewardEntrance
    private var mAdStateTracker: LoadStateTracker? = LoadStateTracker("applovin_reward")
    private var mAdId: String? = adUnitId
    private var mAdNetwork: String? = null
    /**
     * Revenue of the currently loaded ad; loadAd zeroes it before each request, onAdLoaded fills
     * it, and showAd clears it 10 s after a show.
     */
    private var mRevenue = 0.0
    private var mCurrentAd: MaxAd? = null
    private var rewardedAdListener: MaxRewardedAdListener? = null
    /**
     * Count of consecutive load failures, kept as a Double because it feeds pow directly; a
     * successful load resets it to 0.
     */
    private var mRetryAttempt = 0.0

    /**
     * Construction runs init(false), so a new object schedules a delayed load through delayLoad
     * instead of requesting at once.
     */
    init {
        init(false)
    }

    /**
     * The listener object is built only on the first call and reused afterwards, so its reward
     * counters and network fields carry over to the instance fetched again on each call.
     */
    fun init(needLoadNow: Boolean = false) {
        if (rewardedAdListener == null) {
            rewardedAdListener = object : MaxRewardedAdListener {
                // rewardGotCount is what onAdHidden hands to the close listener; rewardGotBefore
                // records whether the video reached completion.
                private var rewardGotCount = 0
                private var rewardGotBefore = false
                private var mThirdPartyNetworkName: String? = null
                private var mThirdPartyAdPlacementId: String? = null

                override fun onAdLoaded(maxAd: MaxAd) {
                    mCurrentAd = maxAd
                    LogUtil.e("applovin_reward", "onRewardedVideoAdLoaded:" + maxAd.networkName)
                    mThirdPartyNetworkName = ApplovinAdUtil.normalizeNetworkName(maxAd.networkName)
                    mAdNetwork = mThirdPartyNetworkName
                    mThirdPartyAdPlacementId = ApplovinAdUtil.getThirdPartyPlacementId(maxAd)
                    mRevenue = maxAd.revenue
                    AdStatistics.trackAdLoaded(mAdEntrance, getStatisticAdType(), mThirdPartyNetworkName, mThirdPartyAdPlacementId, mRevenue)
                    LogUtil.d("applovin_reward", "onAdLoaded: adId:" + mAdId + " adNetwork:" + mThirdPartyNetworkName + "; thirdPartyAdPlacementId:" + mThirdPartyAdPlacementId + "; mRevenue:" + mRevenue)
                    // A successful load ends the backoff sequence and clears the reward state left
                    // over from the previous ad.
                    mRetryAttempt = 0.0
                    rewardGotCount = 0
                    rewardGotBefore = false
                    if (mAdStateTracker != null) {
                        mAdStateTracker!!.resetLoadShow()
                    }
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    LogUtil.e("applovin_reward", "onAdLoadFailed:errorCode:$error")
                    AdStatistics.trackAdFailed(mAdEntrance, getStatisticAdType(), error.code.toString())
                    // Example: the first failure gives 2^1 = 2 s, the third 8 s, and from the
                    // sixth failure on the delay stays at 2^6 = 64 s.
                    mRetryAttempt++
                    if (mAdStateTracker != null) {
                        mAdStateTracker!!.resetLoadShow()
                    }
                    // Exponential backoff, the exponent is capped at 6
                    val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(6.0.coerceAtMost(mRetryAttempt)).toLong())
                    // Passes keepRetry = true so loadAd keeps mRetryAttempt; any other caller passes
                    // false, which resets the backoff to its first step.
                    TaskManager.execThreadPoolTaskDelay({ loadAd(mAdEntrance, true) }, delayMillis)
                }

                // Revenue is reported from maxAd itself rather than mRevenue, and startShowing
                // marks the tracker that isAdShowing reads.
                override fun onAdDisplayed(maxAd: MaxAd) {
                    LogUtil.e("applovin_reward", "onAdDisplayed:" + mThirdPartyNetworkName + " adId:" + mAdId + " revenue:" + getRevenue() + " ")
                    AdStatistics.trackAdShow(mAdEntrance, getStatisticAdType(), mThirdPartyNetworkName, mThirdPartyAdPlacementId, maxAd.revenue)
                    ApplovinAdUtil.trackAdRevenue(maxAd)
                    if (mAdStateTracker != null) {
                        mAdStateTracker!!.startShowing(true)
                    }
                    AdStatsManager.getAdEventCallback().onAdRevenue("MAX", "reward", maxAd.revenue)
                }

                // On a failed display the caller is told the ad did not close normally and earned
                // 0 rewards, then a fresh load starts with the backoff reset.
                override fun onAdDisplayFailed(maxAd: MaxAd, errorCode: MaxError) {
                    LogUtil.e("applovin_reward", "onAdDisplayFailed:errorCode:" + errorCode + " " + maxAd)
                    AdStatistics.trackAdError(mAdEntrance, getStatisticAdType(), mThirdPartyNetworkName, mThirdPartyAdPlacementId)
                    if (closeListener != null) {
                        closeListener!!.adClose(false, 0)
                    }
                    if (mAdStateTracker != null) {
                        mAdStateTracker!!.resetLoadShow()
                    }
                    loadAd(mAdEntrance, false)
                }

                // Normal close: the reward count gathered by onUserRewarded goes to the caller,
                // and clearing mCurrentAd lets a later delayLoad request again.
                override fun onAdHidden(maxAd: MaxAd) {
                    LogUtil.e("applovin_reward", "onRewardedVideoAdClosed:rewardCount:$rewardGotCount")
                    AdStatistics.trackAdClose(mAdEntrance, getStatisticAdType(), mThirdPartyNetworkName, mThirdPartyAdPlacementId)
                    if (closeListener != null) {
                        closeListener!!.adClose(true, rewardGotCount)
                    }
                    mCurrentAd = null
                    if (mAdStateTracker != null) {
                        mAdStateTracker!!.resetLoadShow()
                    }
                    AdStatsManager.getAdEventCallback().onAdClosed("MAX", "reward", rewardGotCount > 0)
                    loadAd(mAdEntrance, false)
                }

                override fun onAdClicked(maxAd: MaxAd) {
                    LogUtil.e("applovin_reward", "onAdClicked")
                    AdStatistics.trackAdClick(mAdEntrance, getStatisticAdType(), mThirdPartyNetworkName, mThirdPartyAdPlacementId)
                    AdStatsManager.getAdEventCallback().onAdClicked("MAX", "reward")
                }

                override fun onRewardedVideoStarted(maxAd: MaxAd) {
                    LogUtil.e("applovin_reward", "onRewardedVideoStarted:")
                    rewardGotBefore = false
                }

                override fun onRewardedVideoCompleted(maxAd: MaxAd) {
                    LogUtil.e("applovin_reward", "onRewardedVideoCompleted:")
                    rewardGotBefore = true
                }

                override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
                    LogUtil.e("applovin_reward", "onUserRewarded: amount:" + maxReward.amount)
                    // A zero amount still counts as one reward if the video was completed
                    if (maxReward.amount > 0) {
                        rewardGotCount = maxReward.amount
                    } else if (rewardGotBefore) {
                        rewardGotCount = 1
                        rewardGotBefore = false
                    } else {
                        rewardGotCount = 0
                    }
                }
            }
        }
        // Each init call replaces rewardAd with the instance returned for this unit and activity
        // and attaches the shared listener to it.
        val instance = MaxRewardedAd.getInstance(adUnitId, activity)
        instance.setListener(rewardedAdListener)
        rewardAd = instance
        if (needLoadNow) {
            loadAd(mAdEntrance, false)
        } else {
            delayLoad()
        }
    }

    /**
     * Pure readiness check with no side effects.
     */
    override fun checkIsAdReadyNoLoad(): Boolean {
        return rewardAd != null && rewardAd!!.isReady
    }

    /**
     * Starts a load when nothing is ready but still returns the result of the check made before
     * that load, so a miss reports false.
     */
    override fun isAdReady(): Boolean {
        val isAdReadyNoLoad = checkIsAdReadyNoLoad()
        if (!isAdReadyNoLoad) {
            loadAd(mAdEntrance, false)
        }
        return isAdReadyNoLoad
    }

    /**
     * Skips the request when an ad is already cached; the scheduled loadAd() uses the defaults, so
     * it reads mAdEntrance when it runs and resets the backoff.
     */
    fun delayLoad() {
        if (mCurrentAd != null) {
            LogUtil.e("applovin_reward", "已缓存有广告，不重复请求")
            return
        }
        val mediationConfig: MediationConfig = MediationConfigManager.findConfig("MAX", "reward")
        if (mediationConfig.isSwitchOn) {
            val lazyInitTime = mediationConfig.getLazyInitSecond()
            LogUtil.e("applovin_reward", "延迟 " + lazyInitTime + " s加载广告")
            // lazyInitSecond is in seconds; for example 5 gives a 5000 ms delay on the UI
            // thread.
            TaskManager.execTaskOnUIThreadDelay({ loadAd() }, lazyInitTime * 1000L)
        } else {
            LogUtil.e("applovin_reward", "mediationConfig配置关闭，不请求")
        }
    }

    /**
     * Destroys the current rewardAd, clears the cached ad, network and revenue, records the new
     * entrance, then init(true) fetches the instance again and loads at once.
     */
    override fun loadAdByDestroy(entrance: String) {
        if (rewardAd != null) {
            rewardAd!!.destroy()
        }
        mRevenue = 0.0
        mAdNetwork = null
        mCurrentAd = null
        mAdEntrance = entrance
        LogUtil.e("applovin_reward", "loadAdByDestroy")
        init(true)
    }

    /**
     * Returns early when the MAX reward config is switched off or the tracker reports a load in
     * progress; a backoff retry that lands during a load is dropped the same way.
     */
    fun loadAd(entrance: String = mAdEntrance, keepRetry: Boolean = false) {
        val mediationConfig = MediationConfigManager.findConfig("MAX", "reward")
        if (!mediationConfig.isSwitchOn) {
            LogUtil.e("applovin_reward", "mediationConfig配置关闭，不请求")
            return
        }
        if (mAdStateTracker != null && mAdStateTracker!!.isLoading) {
            LogUtil.e("applovin_reward", "adLoading no request")
            return
        }
        // Only the backoff retry from onAdLoadFailed passes keepRetry = true, so the delay keeps
        // growing across consecutive failures.
        if (!keepRetry) {
            mRetryAttempt = 0.0
        }
        // Cached ad, revenue and network are cleared before the request, so getNetwork returns ""
        // and getRevenue 0.0 until onAdLoaded fills them.
        mCurrentAd = null
        mRevenue = 0.0
        if (mAdStateTracker != null) {
            mAdStateTracker!!.startLoading(true)
        }
        mAdNetwork = null
        mCurrentAd = null
        LogUtil.e("applovin_reward", "loadAd adId:$mAdId")
        mAdEntrance = entrance
        AdStatistics.trackAdRequest(mAdEntrance, getStatisticAdType(), null)
        if (rewardAd != null) {
            rewardAd!!.loadAd()
        }
    }

    /**
     * The entrance and close listener are stored before readiness is checked; when no ad is ready
     * a load starts, false is returned and the listener is not called.
     */
    fun showAd(activity: Activity, entrance: String, closeListener: RewardAdCloseListener?, fromWaitDialog: Boolean = false): Boolean {
        mAdEntrance = entrance
        this.closeListener = closeListener
        return if (isAdReady()) {
            // Points the MAX rewarded ad at the activity passed in for this show, which may differ
            // from the constructor's activity.
            MaxRewardedAd.updateActivity(activity)
            if (rewardAd != null) {
                // The install-day count, as a string, is passed as the MAX placement name.
                rewardAd!!.showAd(StatAppUtil.getInstallDays().toString())
            }
            // Revenue is cleared 10 s after show, so revenue read later in that window still
            // reflects this ad; an ad loaded in that window keeps its revenue.
            val shownAd = mCurrentAd
            TaskManager.execTaskOnUIThreadDelay({ if (mCurrentAd === shownAd) mRevenue = 0.0 }, 10000L)
            true
        } else {
            loadAd(mAdEntrance, false)
            false
        }
    }

    /**
     * Set on every showAd call and read by onAdHidden and onAdDisplayFailed.
     */
    private var closeListener: RewardAdCloseListener? = null

    /**
     * Empty until an ad has loaded, and empty again after each load request or loadAdByDestroy.
     */
    override fun getNetwork(): String = mAdNetwork ?: ""

    override fun getRevenue(): Double = mRevenue

    /**
     * Re-syncs mRevenue with the cached ad; for example, with mCurrentAd.revenue at 0.012 and
     * mRevenue cleared to 0.0 by the post-show timer, mRevenue becomes 0.012 again, while a null
     * mCurrentAd sets it to 0.0.
     */
    override fun retrieveAdInfo() {
        val originRevenue = if (mCurrentAd == null) 0.0 else mCurrentAd!!.revenue
        if (originRevenue.compareTo(mRevenue) != 0) {
            LogUtil.e("applovin_reward", "修正广告价值为：$originRevenue")
            mRevenue = originRevenue
        }
    }

    /**
     * False when the tracker is null; otherwise reflects the tracker's showing flag, set in
     * onAdDisplayed.
     */
    val isAdShowing: Boolean
        get() {
            val isShow = mAdStateTracker != null && mAdStateTracker!!.isShowing
            LogUtil.e("applovin_reward", "isAdShowing:$isShow")
            return isShow
        }

}
