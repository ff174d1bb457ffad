/*
 * Wraps one TopOn interstitial placement: it owns the SDK ATInterstitial object, loads it while
 * the mediation switch is on, shows it on request and reports lifecycle events to logs,
 * AdStatistics and the ad event callback. Construction wires both listeners and user data into the
 * SDK object and then calls delayLoad. SDK callbacks store the network, third-party id and revenue
 * through updateAdInfo. After a close or a playback error a fresh load starts, so the next show
 * can find an ad ready. loadAd gates every request on the switch, on an in-flight load, and on a
 * ready ad unless a forced reload was asked for.
 */
package com.ss.baselib.topon

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialExListener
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
 * 中插屏广告逻辑
 *
 */
class TopOnInterstitialAd(private val adId: String) :
    BaseAdTool("inter", "topon_inter") {

    /**
     * Set by each showAd call and read when the ad closes. It is not cleared afterwards, so the
     * last caller's listener stays until the next showAd replaces it.
     */
    private var closeListener: RewardAdCloseListener? = null

    /**
     * Callbacks reach interstitial, which is declared later, only when the SDK fires them, and by
     * then the field is initialised.
     */
    private val adListener = object : ATInterstitialExListener {
        override fun onInterstitialAdLoaded() {
            // Reads the top cached ad from the SDK status, so the network, id and revenue are set
            // before onAdLoaded and the load event use them. A null status leaves network and id
            // null and sets revenue to 0.0.
            val adStatusInfo = interstitial.checkAdStatus()
            val topAdInfo: ATAdInfo? = adStatusInfo?.atTopAdInfo
            updateAdInfo(topAdInfo)

            onAdLoaded()
            LogUtil.i(
                getTag(),
                "onInterstitialAdLoaded adNetwork = ${getAdNetwork()}, thirdPartyAdId = ${getThirdPartyAdId()}, revenue = ${getCurRevenue()}, adInfo = $topAdInfo"
            )
            AdStatistics.trackAdLoaded(
                getEntrance(), getStatisticAdType(),
                getAdNetwork(), getThirdPartyAdId(),
                getRevenue()
            )
        }

        override fun onInterstitialAdLoadFail(error: AdError?) {
            LogUtil.e(getTag(), "onInterstitialAdLoadFail error = ${error?.fullErrorInfo}")
            onAdLoadError()
            // The failure reason is error?.printStackTrace(), or an empty string when the SDK
            // passes no error.
            AdStatistics.trackAdFailed(getEntrance(), getStatisticAdType(), error?.printStackTrace() ?: "")
            loadAdWhenError()
        }

        override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
            LogUtil.i(getTag(), "onInterstitialAdClicked adInfo = $adInfo")

            AdStatistics.trackAdClick(
                getEntrance(), getStatisticAdType(),
                getAdNetwork(), getThirdPartyAdId()
            )
            AdStatsManager.getAdEventCallback().onAdClicked("TOPON", "inter")
        }

        override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {
            LogUtil.i(getTag(), "onInterstitialAdVideoStart adInfo = $adInfo")
        }

        override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {
            LogUtil.i(getTag(), "onInterstitialAdVideoEnd adInfo = $adInfo")
        }

        override fun onInterstitialAdVideoError(error: AdError?) {
            onAdShowError()
            LogUtil.e(
                getTag(),
                "onInterstitialAdVideoError adError = ${error?.getFullErrorInfo()}"
            )
            AdStatistics.trackAdError(
                getEntrance(), getStatisticAdType(),
                getAdNetwork(), getThirdPartyAdId()
            )
            // Marks the show as failed and immediately requests a replacement through the gated
            // loadAd.
            loadAd(BaseLibApp.getCurrentActivity())
        }

        override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
            onAdClose()
            LogUtil.i(
                getTag(),
                "onInterstitialAdClose adInfo = $adInfo, closeListener = $closeListener"
            )
            // The caller is told the ad closed with true, 0.
            closeListener?.adClose(true, 0)
            AdStatistics.trackAdClose(
                getEntrance(), getStatisticAdType(),
                getAdNetwork(), getThirdPartyAdId()
            )
            AdStatsManager.getAdEventCallback().onAdClosed("TOPON", "inter", false)

            // Starts the next load right after close so a later showAd can find an ad ready.
            // loadAd still honours the switch and skips if a load is in flight.
            loadAd(BaseLibApp.getCurrentActivity())
        }

        override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
            onAdShow()
            LogUtil.i(getTag(), "onInterstitialAdShow adInfo = $adInfo")
            // Overwrites the stored info with the ad actually shown, so the show event,
            // reportRevenue and onAdRevenue all use its revenue.
            updateAdInfo(adInfo)
            // For example, a null showId with third-party id abc gives "null
            // showId(thirdPartyAdId:abc)".
            val showId = adInfo?.showId ?: ("null showId(thirdPartyAdId:" + getThirdPartyAdId() + ")")
            AdStatistics.trackAdShow(
                getEntrance(), getStatisticAdType(),
                getAdNetwork(), showId, getRevenue()
            )

            TopOnAdUtil.reportRevenue(adInfo)
            AdStatsManager.getAdEventCallback().onAdRevenue("TOPON", "inter", getRevenue())
        }

        override fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) {
            LogUtil.i(getTag(), "onDeeplinkCallback adInfo = $adInfo, isSuccess = $isSuccess")
        }

        override fun onDownloadConfirm(
            context: Context?,
            adInfo: ATAdInfo?,
            confirmInfo: ATNetworkConfirmInfo?
        ) {
            LogUtil.i(
                getTag(),
                "onDownloadConfirm adInfo = $adInfo, confirmInfo = $confirmInfo"
            )
        }

    }

    /**
     * Created lazily; init registers it with the SDK object for the per-source events.
     */
    private val sourceListener: TopOnAdSourceListener by lazy {
        TopOnAdSourceListener(this)
    }

    /**
     * Bound to the application context. An activity or context is passed separately on each load
     * and show call.
     */
    private val interstitial = ATInterstitial(BaseLibApp.getAppContext(), adId)

    /**
     * Must stay below the interstitial declaration. Property initialisers and init blocks run top
     * to bottom, so moving this block up would touch an uninitialised field.
     */
    init {
        // Register an event listener
        interstitial.setAdListener(adListener)
        interstitial.setAdSourceStatusListener(sourceListener)

        val customMap = HashMap<String, Any>()
        // Unlike TopOnAdUtil, this puts the stored uuid into user_id even when it is blank.
        val userId = AppSettings.getInstance().getUuid()
        customMap["user_id"] = userId
        val userCustomData = BaseLibApp.getAppContext().packageName
        customMap["user_custom_data"] = userCustomData

        // App can dynamically pass custom user parameters before retrieving the ad.
        interstitial.setLocalExtra(customMap)

        setEntrance(AdStatistics.interEntrance)

        //初始化时，延迟发起一次广告的请求
        delayLoad()
    }

    private fun updateAdInfo(topAdInfo: ATAdInfo?) {
        setAdNetwork(if (topAdInfo == null) null else TopOnAdUtil.getNetworkName(topAdInfo))
        setThirdPartyAdId(topAdInfo?.networkPlacementId)
        // A null info clears network and id and resets revenue to 0.0, so values from an earlier
        // ad do not carry over.
        setCurRevenue(topAdInfo?.publisherRevenue ?: 0.0)
    }

    override fun getNetwork(): String {
        return "TopOn"
    }

    override fun checkIsAdReadyNoLoad(): Boolean {
        // A plain status check with no side effects, unlike isAdReady, which also triggers a load.
        return interstitial.isAdReady
    }

    override fun getStatisticAdType(): String {
        return "topon_inter"
    }

    override fun delayLoad() {
        val config = MediationConfigManager.findConfig("TOPON", "inter")
        if (config.isSwitchOn) {
            // The config value is in seconds, so 3 becomes a 3000 ms delay. If there is no current
            // activity, the application context is used for the load.
            val delaySecond = config.getLazyInitSecond()
            LogUtil.e(getTag(), "延迟 ${delaySecond} s加载广告")
            TaskManager.execTaskOnUIThreadDelay({
                loadAd(BaseLibApp.getCurrentActivity() ?: BaseLibApp.getAppContext())
            }, delaySecond * 1000L)
        } else {
            LogUtil.e(getTag(), "mediationConfig配置关闭，不请求")
        }
    }

    override fun getRevenue(): Double {
        return getCurRevenue()
    }

    override fun isAdReady(): Boolean {
        val isAdReady = checkIsAdReadyNoLoad()
        LogUtil.i(getTag(), "isAdReady = $isAdReady")
        // Returns the state from before the load, so a load started here does not change the false
        // that is returned.
        if (!isAdReady) {
            loadAd(BaseLibApp.getCurrentActivity())
        }
        return isAdReady
    }

    override fun isLoading(): Boolean {
        val adStatusInfo = interstitial.checkAdStatus()
        // A null status from the SDK counts as not loading.
        return adStatusInfo?.isLoading ?: false
    }

    override fun loadAd(context: Context?) {
        // This gate is checked on every call, so turning the switch off also stops the reloads
        // after close and after errors.
        if (MediationConfigManager.findConfig("TOPON", "inter").isSwitchOn.not()) {
            LogUtil.e(getTag(), "mediationConfig配置关闭，不请求")
            return
        }
        super.loadAd(context)

        val isLoading = isLoading()
        LogUtil.i(getTag(), "loadAd isLoading = $isLoading")
        // Returning while a load is in flight prevents a second concurrent request for the same
        // placement.
        if (isLoading) {
            return
        }

        val isAdReady = checkIsAdReadyNoLoad()
        // A ready ad is kept unless forceLoad is set. For example, after resetErrorAndLoad a ready
        // ad is replaced once.
        if (isAdReady && !getForceLoad()) {
            LogUtil.e(getTag(), "ad is ready, no load")
            return
        }

        // Cleared before the request, so each resetErrorAndLoad forces only one load.
        setForceLoad(false)
        AdStatistics.trackAdRequest(getEntrance(), getStatisticAdType(), null)

        // Start loading ads
        interstitial.load(context)
    }

    override fun resetErrorAndLoad(context: Context?) {
        LogUtil.i(getTag(), "resetErrorAndLoad")
        // Forcing bypasses the ready-ad check in loadAd, but not the switch or the in-flight
        // check.
        setForceLoad(true)

        //广告加载失败需要重置的内容，暂无
        loadAd(context)
    }

    override fun retrieveAdInfo() {
        // Re-reads the top cached ad on demand, with the same null handling as the loaded
        // callback.
        val adStatusInfo = interstitial.checkAdStatus()
        val topAdInfo: ATAdInfo? = adStatusInfo?.atTopAdInfo
        updateAdInfo(topAdInfo)
    }

    override fun showAd(
        entrance: String,
        adCloseListener: RewardAdCloseListener?,
        activity: Activity?,
        container: ViewGroup?
    ) {
        super.showAd(entrance, adCloseListener, activity, container)

        LogUtil.i(
            getTag(),
            "showAd activity = ${activity?.javaClass?.simpleName}, closeListener = $adCloseListener"
        )
        // Stored before show so the close callback, which can arrive much later, reaches this
        // caller.
        closeListener = adCloseListener

        // Uses the side-effect-free check, so only the branch below decides whether a load starts.
        if (checkIsAdReadyNoLoad()) {
            LogUtil.i(getTag(), "interAd ready, show")
            interstitial.show(activity)
        } else {
            LogUtil.i(getTag(), "interAd not ready")
            //不在加载中时才发起加载
            if (isLoading().not()) {
                // Only starts a load when none is in flight, and passes the possibly null activity
                // as the load context.
                loadAd(activity)
            }
        }
    }
}
