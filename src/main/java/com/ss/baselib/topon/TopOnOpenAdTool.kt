/*
 * Wraps one TopOn splash (open) ad for the shared ad framework. The constructor builds an
 * ATSplashAd for the given placement, attaches user extras and a source-status logger, and
 * schedules a first load after the mediation config's delay. Every load goes through loadAd, which
 * the mediation switch gates. loadAd also skips while a request is in flight, and skips when an ad
 * is ready unless resetErrorAndLoad has set forceLoad. The SDK callbacks in splashListener store
 * the network, placement and revenue, report statistics and notify OpenAdManager; a dismissal also
 * fires the caller's close listener and reloads.
 */
package com.ss.baselib.topon

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.ss.baselib.BaseLibApp
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener
import com.ss.baselib.base.ad.common.interf.BaseAdTool
import com.ss.baselib.base.ad.openad.OpenAdManager
import com.ss.baselib.base.util.AppUtils
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.base.util.TaskManager
import com.ss.baselib.ad.event.MediationConfigManager
import com.ss.baselib.ad.event.AdStatsManager
import com.ss.baselib.ad.statistics.AdStatistics
import com.ss.baselib.storage.AppSettings
import java.lang.ref.WeakReference

class TopOnOpenAdTool(adId: String) : BaseAdTool("open", "topon_open") {

    /**
     * The lazy delegate builds the listener only when init registers it; the listener holds this
     * tool so its logs can use the tool's tag and revenue.
     */
    private val statusListener: SourceStatusListener by lazy {
        SourceStatusListener(this) }
    private val adPlacementId = adId

    /**
     * The callback bodies read splashAd, which is assigned by the next property, so they depend on
     * the SDK calling them only after construction has finished.
     */
    private val splashListener = object : ATSplashAdListener {
        /**
         * 开屏广告加载成功
         */
        override fun onAdLoaded(isTimeout: Boolean) {
            // The loaded ad's info is read from checkAdStatus, because this callback does not
            // supply it; the fields are filled before the base onAdLoaded and the statistics call
            // that use them.
            val adStatusInfo = splashAd.checkAdStatus()
            val adInfo = adStatusInfo?.atTopAdInfo
            applyAdInfo(adInfo)
            onAdLoaded()
            LogUtil.i(tag, "onAdLoaded isTimeout = $isTimeout, adNetwork = $adNetwork, " +
                    "thirdPartyAdId = $thirdPartyAdId, curRevenue = $curRevenue, adInfo = $adInfo")

            AdStatistics.trackAdLoaded(entrance, getStatisticAdType(), adNetwork, thirdPartyAdId, getRevenue())
        }

        /**
         * 开屏广告加载失败回调
         */
        override fun onNoAdError(adError: AdError?) {
            LogUtil.e(tag, "onNoAdError error = ${adError?.fullErrorInfo}")
            onAdLoadError()
            AdStatistics.trackAdFailed(entrance, getStatisticAdType(), adError?.printStackTrace() ?: "")
            // After the error is recorded and tracked, retry handling is passed to the base
            // class's loadAdWhenError.
            loadAdWhenError()
        }

        /**
         * 开屏广告展示
         */
        override fun onAdShow(adInfo: ATAdInfo?) {
            LogUtil.i(tag, "onAdShow adInfo = $adInfo")
            onAdShow()
            // The info is applied again at show time, so the network and revenue reported for the
            // impression come from the ad actually shown, not from the load.
            applyAdInfo(adInfo)
            // When showId is null, the fallback text still carries the placement id into the
            // statistics.
            AdStatistics.trackAdShow(entrance, getStatisticAdType(), adNetwork, adInfo?.showId ?: "null showId(thirdPartyAdId:$thirdPartyAdId)", getRevenue())
            TopOnAdUtil.reportRevenue(adInfo)
            AdStatsManager.getAdEventCallback().onAdRevenue("TOPON","open",  getRevenue())
        }

        /**
         * 开屏广告点击回调
         */
        override fun onAdClick(adInfo: ATAdInfo?) {
            LogUtil.i(tag, "onAdClick adInfo = $adInfo")
            onAdClick()
            AdStatistics.trackAdClick(entrance, getStatisticAdType(), adNetwork, thirdPartyAdId)
            AdStatsManager.getAdEventCallback().onAdClicked("TOPON","open")
        }

        /**
         * 开屏广告关闭回调
         */
        override fun onAdDismiss(adInfo: ATAdInfo?, extra: ATSplashAdExtraInfo?) {
            onAdClose()
            LogUtil.i(tag, "onAdDismiss adInfo = $adInfo")
            // The listener is held weakly, so if the caller has been collected the notification is
            // skipped.
            closeListenerRef?.get()?.adClose(false, 0)
            AdStatistics.trackAdClose(entrance, getStatisticAdType(), adNetwork, thirdPartyAdId)
            AdStatsManager.getAdEventCallback().onAdClosed("TOPON", "open", false)
            // The tool reloads straight after a dismissal so the next open ad can be ready; the
            // current activity may be null here.
            loadAd(BaseLibApp.getCurrentActivity())
        }

        /**
         * 开屏广告加载超时回调
         *
         */
        override fun onAdLoadTimeout() {
            LogUtil.i(tag, "onAdLoadTimeout")
            // A timeout counts as a load error and is tracked with the reason "timeout"; unlike
            // onNoAdError, it starts no retry here.
            onAdLoadError()
            AdStatistics.trackAdFailed(entrance, getStatisticAdType(), "timeout")
        }

    }

    private val splashAd: ATSplashAd = ATSplashAd(BaseLibApp.getAppContext(), adId, splashListener)
    private var closeListenerRef: WeakReference<RewardAdCloseListener>? = null

    /**
     * init runs after splashAd and closeListenerRef are initialised, so the extras and the status
     * listener are set on the built instance before delayLoad queues the first request.
     */
    init {
        //设置开屏广告的用户id和自定义数据
        val map = HashMap<String, Any>()
        map["user_id"] = AppSettings.getInstance().uuid
        map["user_custom_data"] = BaseLibApp.getAppContext().packageName
        splashAd.setLocalExtra(map)
        splashAd.setAdSourceStatusListener(statusListener)
        entrance = AdStatistics.openEntrance
        delayLoad()
    }

    /**
     * Logs per-source bidding and waterfall events only; the curRevenue it prints is whatever
     * applyAdInfo last stored, not the revenue of the source that just filled.
     */
    class SourceStatusListener(private val tool: TopOnOpenAdTool) :
        ATAdSourceStatusListener {
        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {
            LogUtil.i(tool.tag, "onAdSourceBiddingAttempt adInfo = $adInfo")
        }

        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {
            LogUtil.i(tool.tag, "onAdSourceBiddingFilled adInfo = $adInfo")
        }

        override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, error: AdError?) {
            LogUtil.e(tool.tag, "onAdSourceBiddingFail adInfo = $adInfo, error = ${error?.fullErrorInfo}")
        }

        override fun onAdSourceAttempt(adInfo: ATAdInfo?) {
            LogUtil.i(tool.tag, "onAdSourceAttempt adInfo = $adInfo")
        }

        override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {
            LogUtil.i(tool.tag, "onAdSourceLoadFilled adInfo = $adInfo, curRevenue = ${tool.curRevenue}")
        }

        override fun onAdSourceLoadFail(adInfo: ATAdInfo?, error: AdError?) {
            LogUtil.e(tool.tag, "onAdSourceLoadFail  adInfo = $adInfo, error = ${error?.fullErrorInfo}")
        }
    }

    override fun checkIsAdReadyNoLoad(): Boolean {
        return splashAd.isAdReady
    }

    override fun getRevenue(): Double {
        return curRevenue
    }

    /**
     * Unlike checkIsAdReadyNoLoad, a false result also starts a load, so polling this method keeps
     * requesting until an ad is ready.
     */
    override fun isAdReady(): Boolean {
        val isReady = checkIsAdReadyNoLoad()
        LogUtil.i(tag, "isAdReady = $isReady")
        if (!isReady) {
            loadAd(BaseLibApp.getCurrentActivity())
        }
        return isReady
    }

    override fun isLoading(): Boolean {
        // A null status counts as not loading.
        return splashAd.checkAdStatus()?.isLoading?: false
    }

    override fun loadAd(context: Context?) {
        val openMediationConfig = MediationConfigManager.findConfig("TOPON", "open")
        // The switch is checked before super.loadAd, so with the switch off none of the base
        // class's load handling runs.
        if(!openMediationConfig.isSwitchOn){
            LogUtil.e("topon_open", "mediationConfig配置关闭，不请求")
            return
        }
        super.loadAd(context)
        val loading = isLoading()
        LogUtil.i(tag, "loadAd isLoading = $loading")
        if (loading) {
            return
        }
        val adReady = checkIsAdReadyNoLoad()
        // forceLoad is cleared only once a request really goes out. For example, if
        // resetErrorAndLoad runs while a load is in flight, the flag stays true and the next call
        // reloads even with a ready ad.
        if (adReady && !forceLoad) {
            LogUtil.e(tag, "ad is ready, no load")
            return
        }
        forceLoad = false
        AdStatistics.trackAdRequest(entrance, getStatisticAdType(), null)
        splashAd.loadAd()
    }

    override fun onAdClose() {
        super.onAdClose()
        OpenAdManager.instance.closeOpenAd("topon_open")
    }

    override fun onAdShow() {
        super.onAdShow()
        OpenAdManager.instance.onOpenAdResult("topon_open", true)
    }

    override fun delayLoad() {
        val openMediationConfig = MediationConfigManager.findConfig("TOPON", "open")

        // This is the same switch loadAd checks. When it is off, no delayed task is scheduled, and
        // later loadAd calls also return early.
        if(openMediationConfig.isSwitchOn){
            val lazyInitSecond = openMediationConfig.getLazyInitSecond()
            LogUtil.e("topon_open", "延迟 $lazyInitSecond s加载广告")
            // The runnable picks its context when it runs, falling back to the application context
            // if no activity is current by then.
            val runnable = {
                loadAd(BaseLibApp.getCurrentActivity() ?: BaseLibApp.getAppContext())
            }
            // lazyInitSecond is in seconds; for example, 3 schedules the first load 3000 ms
            // later on the UI thread.
            TaskManager.execTaskOnUIThreadDelay(runnable, lazyInitSecond * 1000L)
        }else{
            LogUtil.e(tag, "mediationConfig配置关闭，不请求")
        }
    }

    override fun onAdShowError() {
        super.onAdShowError()
        // Reports a failed show to OpenAdManager under the same key that onAdShow reports success.
        OpenAdManager.instance.onOpenAdResult("topon_open", false)
    }

    override fun resetErrorAndLoad(context: Context?) {
        LogUtil.i(tag, "resetErrorAndLoad")
        // Setting forceLoad makes loadAd send a request even when an ad is already ready.
        forceLoad = true
        loadAd(context)
    }

    private fun applyAdInfo(adInfo: ATAdInfo?) {
        // A null info sets the network and placement to null and the revenue to 0.0, so no values
        // from a previous ad remain.
        adNetwork = adInfo?.let { TopOnAdUtil.getNetworkName(it) }
        thirdPartyAdId = adInfo?.networkPlacementId
        curRevenue = adInfo?.publisherRevenue ?: 0.0
    }

    override fun retrieveAdInfo() {
        val adInfo = splashAd.checkAdStatus()?.atTopAdInfo
        applyAdInfo(adInfo)
    }

    override fun showAd(entrance: String, adCloseListener: RewardAdCloseListener?, activity: Activity?, container: ViewGroup?) {
        super.showAd(entrance, adCloseListener, activity, container)
        LogUtil.i(tag, "showAd activity = ${activity?.javaClass?.simpleName}, closeListener = $adCloseListener")
        // The container check runs only in debuggable builds; in other builds a null container is
        // passed straight to show.
        if (AppUtils.isDebuggable(activity ?: BaseLibApp.getAppContext()) && container == null) {
            LogUtil.e("admob_open", "TopOn Open Ad must show on container")
            throw IllegalArgumentException("TopOn Open Ad must show on container")
        }
        // The listener is stored before show so that onAdDismiss can reach it without keeping the
        // caller alive.
        closeListenerRef = WeakReference(adCloseListener)
        splashAd.show(activity, container)
    }

    override fun getNetwork(): String {
        return "TopOn"
    }

    override fun getStatisticAdType(): String {
        // This string is also the key this class passes to OpenAdManager.
        return "topon_open"
    }
}
