/*
 * Wraps a TopOn rewarded video placement for the shared ad tool base class, loading it, reporting
 * whether it is ready and showing it. A request is first made on a delay set by the TOPON/reward
 * mediation config. Later requests come from readiness checks, closes and play failures. SDK
 * callbacks go to a nested listener that updates the network, placement id and revenue fields,
 * tracks statistics and feeds a reward count back to the caller's close listener. A second
 * listener only logs per-source bidding and load results.
 */
package com.ss.baselib.topon

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoExListener
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.ss.baselib.BaseLibApp
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener
import com.ss.baselib.base.ad.common.interf.BaseAdTool
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.base.util.TaskManager
import com.ss.baselib.ad.event.AdStatsManager
import com.ss.baselib.ad.event.MediationConfigManager
import com.ss.baselib.ad.statistics.AdStatistics
import com.ss.baselib.storage.AppSettings

/**
 * The constructor runs the property initializers, including creating the SDK ad object, before the
 * init block. Every ad created here therefore starts a delayed load as soon as it is built.
 */
class TopOnRewardAd(private val adId: String) : BaseAdTool("reward", "topon_reward") {

    /**
     * Becomes 1 when the SDK grants a reward and is reset to 0 when a new ad loads or a load
     * fails. The close callback passes it on to the caller, and values above 0 are reported as
     * rewarded.
     */
    private var rewardCount = 0
    /**
     * Stored only when showAd is given a non-null activity, and read again when the ad closes.
     */
    private var closeListener: RewardAdCloseListener? = null

    /**
     * The SDK ad object's apply block reads this while the class is being built, so the listener
     * is created on that first access.
     */
    private val rewardListener: ATRewardVideoListener by lazy {
        RewardVideoListener(this)
    }

    private val sourceStatusListener: ATAdSourceStatusListener by lazy {
        AdSourceStatusListener(this)
    }

    /**
     * Built once for each placement id with the application context. The listeners and the local
     * extras (user id and package name) are attached before any load is requested.
     */
    private val rewardVideoAd = ATRewardVideoAd(BaseLibApp.getAppContext(), adId).apply {
        setAdListener(rewardListener)
        setAdSourceStatusListener(sourceStatusListener)
        val map = HashMap<String, Any>()
        map["user_id"] = AppSettings.getInstance().getUuid()
        map["user_custom_data"] = BaseLibApp.getAppContext().packageName
        setLocalExtra(map)
    }

    init {
        setEntrance(AdStatistics.rewardEntrance)
        delayLoad()
    }

    /**
     * With null info the network and third-party id become null and the revenue becomes 0.0, so
     * stale values from an earlier ad are cleared.
     */
    private fun updateAdInfo(info: ATAdInfo?) {
        setAdNetwork(info?.let { TopOnAdUtil.getNetworkName(it) })
        setThirdPartyAdId(info?.networkPlacementId)
        setCurRevenue(info?.publisherRevenue ?: 0.0)
    }

    // Falls back to the application context when there is no current activity
    private fun loadAdDelayed() {
        val context = BaseLibApp.getCurrentActivity() ?: BaseLibApp.getAppContext()
        loadAd(context)
    }

    override fun checkIsAdReadyNoLoad(): Boolean {
        return rewardVideoAd.isAdReady
    }

    /**
     * The delay is given in seconds and turned into milliseconds. For example, a lazy-init value
     * of 3 posts the load to the UI thread after 3000 ms. When the switch is off, nothing is
     * scheduled.
     */
    override fun delayLoad() {
        val mediationConfig = MediationConfigManager.findConfig("TOPON", "reward")
        if (mediationConfig.isSwitchOn) {
            val lazyInitSeconds = mediationConfig.getLazyInitSecond()
            LogUtil.e(getTag(), "延迟 $lazyInitSeconds s加载广告")
            TaskManager.execTaskOnUIThreadDelay({
                loadAdDelayed()
            }, lazyInitSeconds * 1000L)
        } else {
            LogUtil.e(getTag(), "mediationConfig配置关闭，不请求")
        }
    }

    override fun getRevenue(): Double {
        return getCurRevenue()
    }

    /**
     * Checking readiness has a side effect: a negative answer also starts a load with the current
     * activity, which may be null. The result still reports the state before that load.
     */
    override fun isAdReady(): Boolean {
        val isReady = checkIsAdReadyNoLoad()
        LogUtil.i(getTag(), "isAdReady = $isReady")
        if (!isReady) {
            loadAd(BaseLibApp.getCurrentActivity())
        }
        return isReady
    }

    override fun isLoading(): Boolean {
        val info = rewardVideoAd.checkAdStatus()
        return info?.isLoading ?: false
    }

    /**
     * The steps run in order: the switch gate, the base-class bookkeeping, then a skip if a
     * request is in flight. After that, an already-loaded ad is kept unless a forced load was
     * asked for.
     */
    override fun loadAd(context: Context?) {
        val mediationConfig = MediationConfigManager.findConfig("TOPON", "reward")
        if (!mediationConfig.isSwitchOn) {
            LogUtil.e(getTag(), "mediationConfig配置关闭，不请求")
            return
        }
        super.loadAd(context)
        val isLoading = isLoading()
        LogUtil.i(getTag(), "loadAd isLoading = $isLoading")
        if (isLoading) {
            return
        }
        if (checkIsAdReadyNoLoad() && !getForceLoad()) {
            LogUtil.e(getTag(), "ad is ready, no load")
        } else {
            // The force flag is cleared before the request goes out, so it bypasses the ready
            // check for one load only.
            setForceLoad(false)
            AdStatistics.trackAdRequest(getEntrance(), getStatisticAdType(), null)
            rewardVideoAd.load(context)
        }
    }

    /**
     * Sets the force flag so that loadAd requests a new ad even if one is already cached.
     */
    override fun resetErrorAndLoad(context: Context?) {
        LogUtil.i(getTag(), "resetErrorAndLoad")
        setForceLoad(true)
        loadAd(context)
    }

    /**
     * Copies the network, placement id and revenue of the ad the SDK currently ranks top into the
     * base-class fields.
     */
    override fun retrieveAdInfo() {
        val info = rewardVideoAd.checkAdStatus()
        updateAdInfo(info?.getATTopAdInfo())
    }

    /**
     * When activity is null, the method returns before storing the listener. When an activity is
     * given but no ad is ready, the listener is kept and nothing is shown.
     */
    override fun showAd(entrance: String, adCloseListener: RewardAdCloseListener?, activity: Activity?, container: ViewGroup?) {
        super.showAd(entrance, adCloseListener, activity, container)
        LogUtil.i(getTag(), "showAd activity = ${activity?.javaClass?.simpleName}, closeListener = $adCloseListener")
        if (activity == null) {
            return
        }
        closeListener = adCloseListener
        if (!checkIsAdReadyNoLoad()) {
            return
        }
        rewardVideoAd.show(activity)
    }

    override fun getNetwork(): String {
        return "TopOn"
    }

    override fun getStatisticAdType(): String {
        return "topon_reward"
    }

    /**
     * Holds the outer ad object so each callback can update its fields and tracking. Only the
     * first-play start callback calls TopOnAdUtil.reportRevenue, while both play-start callbacks
     * send the revenue to the event callback.
     */
    private class RewardVideoListener(private val rewardAd: TopOnRewardAd) : ATRewardVideoExListener {
        override fun onAgainReward(adInfo: ATAdInfo?) {
            LogUtil.i(rewardAd.getTag(), "onAgainReward adInfo = $adInfo")
        }

        override fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) {
            LogUtil.i(rewardAd.getTag(), "onDeeplinkCallback adInfo = $adInfo, isSuccess = $isSuccess")
        }

        override fun onDownloadConfirm(context: Context?, adInfo: ATAdInfo?, confirmInfo: ATNetworkConfirmInfo?) {
            LogUtil.i(rewardAd.getTag(), "onDownloadConfirm showId = ${adInfo?.showId} confirmInfo = $confirmInfo")
        }

        /**
         * Only sets the flag here. The caller learns of the reward later, when the ad closes.
         */
        override fun onReward(adInfo: ATAdInfo?) {
            LogUtil.i(rewardAd.getTag(), "onReward adInfo = $adInfo")
            rewardAd.rewardCount = 1
        }

        override fun onRewardedVideoAdAgainPlayClicked(adInfo: ATAdInfo?) {
            LogUtil.i(rewardAd.getTag(), "onRewardedVideoAdAgainPlayClicked adInfo = $adInfo")
            // Clicks on the replayed video are tracked the same way as clicks on the first play.
            AdStatistics.trackAdClick(rewardAd.getEntrance(), rewardAd.getStatisticAdType(), rewardAd.getAdNetwork(), rewardAd.getThirdPartyAdId())
            AdStatsManager.getAdEventCallback()
                .onAdClicked("TOPON", "reward")
        }

        override fun onRewardedVideoAdAgainPlayEnd(adInfo: ATAdInfo?) {
            LogUtil.i(rewardAd.getTag(), "onRewardedVideoAdAgainPlayEnd adInfo = $adInfo")
        }

        override fun onRewardedVideoAdAgainPlayFailed(error: AdError?, adInfo: ATAdInfo?) {
            LogUtil.e(rewardAd.getTag(), "onRewardedVideoAdAgainPlayFailed showId = ${adInfo?.showId}")
            // A failed replay is recorded as a show error but does not start a reload here.
            rewardAd.onAdShowError()
            AdStatistics.trackAdError(rewardAd.getEntrance(), rewardAd.getStatisticAdType(), rewardAd.getAdNetwork(), rewardAd.getThirdPartyAdId())
        }

        override fun onRewardedVideoAdAgainPlayStart(adInfo: ATAdInfo?) {
            LogUtil.i(rewardAd.getTag(), "onRewardedVideoAdAgainPlayStart adInfo = $adInfo")
            // Revenue and network are refreshed from the ad actually shown, which can differ from
            // the one reported at load time.
            rewardAd.updateAdInfo(adInfo)
            rewardAd.onAdShow()
            // When the SDK gives no show id, a readable placeholder built from the third-party id
            // is used so the show event is still recorded.
            val showId = adInfo?.showId ?: "null showId(thirdPartyAdId:${rewardAd.getThirdPartyAdId()})"
            AdStatistics.trackAdShow(rewardAd.getEntrance(), rewardAd.getStatisticAdType(), rewardAd.getAdNetwork(), showId, rewardAd.getRevenue())
            AdStatsManager.getAdEventCallback().onAdRevenue("TOPON", "reward", rewardAd.getRevenue())
        }

        /**
         * The showing flag is cleared and the base close hook runs before the caller's listener. A
         * new load is then started so that another ad can be ready for the next show.
         */
        override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
            rewardAd.setShowing(false)
            LogUtil.i(rewardAd.getTag(), "onRewardedVideoAdClosed adInfo = $adInfo, closeListener = ${rewardAd.closeListener}")
            rewardAd.onAdClose()
            // The first argument is always false here, and the second is 0 or 1 from rewardCount.
            rewardAd.closeListener?.adClose(false, rewardAd.rewardCount)
            AdStatistics.trackAdClose(rewardAd.getEntrance(), rewardAd.getStatisticAdType(), rewardAd.getAdNetwork(), rewardAd.getThirdPartyAdId())
            AdStatsManager.getAdEventCallback().onAdClosed("TOPON", "reward", rewardAd.rewardCount > 0)
            rewardAd.loadAd(BaseLibApp.getCurrentActivity())
        }

        /**
         * Clears any earlier reward and hands recovery to the base class's error-load path, not to
         * loadAd.
         */
        override fun onRewardedVideoAdFailed(error: AdError?) {
            LogUtil.e(rewardAd.getTag(), "onRewardedVideoAdFailed error = ${error?.fullErrorInfo}")
            rewardAd.rewardCount = 0
            AdStatistics.trackAdFailed(rewardAd.getEntrance(), rewardAd.getStatisticAdType(), error?.printStackTrace() ?: "")
            rewardAd.loadAdWhenError()
        }

        override fun onRewardedVideoAdLoaded() {
            // A new ad starts with no reward granted. Its info is read from the SDK's top-ranked
            // ad because this callback carries no ad info.
            rewardAd.rewardCount = 0
            val info = rewardAd.rewardVideoAd.checkAdStatus()
            val adInfo = info?.getATTopAdInfo()
            rewardAd.updateAdInfo(adInfo)
            rewardAd.onAdLoaded()
            LogUtil.i(rewardAd.getTag(), "onRewardedVideoAdLoaded adNetwork = ${rewardAd.getAdNetwork()}, thirdPartyAdId = ${rewardAd.getThirdPartyAdId()}, " + "revenue = ${rewardAd.getCurRevenue()}, adInfo = $adInfo")
            AdStatistics.trackAdLoaded(rewardAd.getEntrance(), rewardAd.getStatisticAdType(), rewardAd.getAdNetwork(), rewardAd.getThirdPartyAdId(), rewardAd.getRevenue())
        }

        override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
            LogUtil.i(rewardAd.getTag(), "onRewardedVideoAdPlayClicked adInfo = $adInfo")
            AdStatistics.trackAdClick(rewardAd.getEntrance(), rewardAd.getStatisticAdType(), rewardAd.getAdNetwork(), rewardAd.getThirdPartyAdId())
            AdStatsManager.getAdEventCallback()
                .onAdClicked("TOPON", "reward")
        }

        override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
            LogUtil.i(rewardAd.getTag(), "onRewardedVideoAdPlayEnd adInfo = $adInfo")
        }

        /**
         * Unlike the replay failure, this clears the showing flag and requests a new ad right
         * away.
         */
        override fun onRewardedVideoAdPlayFailed(error: AdError?, adInfo: ATAdInfo?) {
            rewardAd.setShowing(false)
            LogUtil.e(rewardAd.getTag(), "onRewardedVideoAdPlayFailed  error = ${error?.fullErrorInfo}, adInfo = $adInfo")
            rewardAd.onAdShowError()
            AdStatistics.trackAdError(rewardAd.getEntrance(), rewardAd.getStatisticAdType(), rewardAd.getAdNetwork(), rewardAd.getThirdPartyAdId())
            rewardAd.loadAd(BaseLibApp.getCurrentActivity())
        }

        override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
            LogUtil.i(rewardAd.getTag(), "onRewardedVideoAdPlayStart adInfo = $adInfo")
            rewardAd.updateAdInfo(adInfo)
            rewardAd.onAdShow()
            val showId = adInfo?.showId ?: "null showId(thirdPartyAdId:${rewardAd.getThirdPartyAdId()})"
            AdStatistics.trackAdShow(rewardAd.getEntrance(), rewardAd.getStatisticAdType(), rewardAd.getAdNetwork(), showId, rewardAd.getRevenue())
            TopOnAdUtil.reportRevenue(adInfo)
            AdStatsManager.getAdEventCallback().onAdRevenue("TOPON", "reward", rewardAd.getRevenue())
        }
    }

    /**
     * Only logs per-source attempt, bidding and load results. It changes no state.
     */
    private class AdSourceStatusListener(private val rewardAd: TopOnRewardAd) : ATAdSourceStatusListener {
        override fun onAdSourceAttempt(adInfo: ATAdInfo?) {
            LogUtil.i(rewardAd.getTag(), "onAdSourceAttempt")
        }

        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {
            LogUtil.i(rewardAd.getTag(), "onAdSourceBiddingAttempt adInfo = $adInfo")
        }

        override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, error: AdError?) {
            LogUtil.e(rewardAd.getTag(), "onAdSourceBiddingFail, error = ${error?.fullErrorInfo}")
        }

        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {
            LogUtil.i(rewardAd.getTag(), "onAdSourceBiddingFilled")
        }

        override fun onAdSourceLoadFail(adInfo: ATAdInfo?, error: AdError?) {
            LogUtil.e(rewardAd.getTag(), "onAdSourceLoadFail  adInfo = $adInfo, error = ${error?.fullErrorInfo}")
        }

        override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {
            LogUtil.i(rewardAd.getTag(), "onAdSourceLoadFilled adInfo = $adInfo, curRevenue = ${rewardAd.getCurRevenue()}")
        }
    }

}
