/*
 * Turns the ad-type strings "open", "reward" and "inter" into TopOn-backed ad tools and forwards
 * readiness, reload and show requests to them. initSdk must run first. It reads the app id, key
 * and placement ids through AppUtils.getAppMetaDataString, attaches user data, starts the SDK and
 * creates each tool once. Until a tool exists, getAdTool returns null, so queries for that type
 * answer false and requests do nothing. The object also maps SDK network ids to readable names,
 * and reportRevenue forwards one ad's revenue to the analytics logger and to Tenjin.
 */
package com.ss.baselib.topon

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.ss.baselib.BaseLibApp
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener
import com.ss.baselib.base.ad.common.interf.IAdTool
import com.ss.baselib.base.ad.common.interf.IAdUtil
import com.ss.baselib.base.firebase.AdEventLogger
import com.ss.baselib.base.util.AppUtils
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.storage.AppSettings
import com.ss.baselib.tenjin.TenjinManager

/**
 * topon广告util
 */
object TopOnAdUtil : IAdUtil {

    //是否开启TOPON SDK debug模式
    private const val debugEnabled = false

    //测试用
    private const val testAppId = "YOUR_TOPON_APP_ID"
    private const val testAppKey = "YOUR_TOPON_APP_KEY"
    private const val demoPackageName = "com.anythink.sdk.demo"
    private const val openPlacementSample = "YOUR_OPEN_PLACEMENT_ID"
    private const val rewardPlacementSample = "YOUR_REWARD_PLACEMENT_ID"
    private const val interPlacementSample = "YOUR_INTER_PLACEMENT_ID"

    /**
     * Keyed by ATAdInfo.networkFirmId. Ids 9 and 40 share the name chartboost, so a name does not
     * identify a single id.
     */
    private val networkNames: HashMap<Int, String> =
        hashMapOf(
            1 to "facebook",
            2 to "google admob",
            3 to "inmobi",
            5 to "applovin",
            6 to "mintegral",
            9 to "chartboost",
            10 to "tapjoy",
            11 to "ironsource",
            12 to "unity",
            13 to "vungle",
            14 to "adcolony",
            34 to "Yandex",
            37 to "dt exchange",
            40 to "chartboost",
            50 to "pangle",
            66 to "topon adx",
            59 to "bigoads"
        )

    fun getNetworkName(info: ATAdInfo): String {
        // Falls back to a name built from the raw id: for example, an id of 4, absent from the
        // map, yields "unknown_networkFirmId_4".
        return networkNames[info.networkFirmId] ?: ("unknown_networkFirmId_" + info.networkFirmId)
    }

    /**
     * A null info returns early, so neither the analytics event nor Tenjin receives anything.
     * Otherwise the same info feeds both, with "topon" as the mediation label and the name from
     * getNetworkName.
     */
    fun reportRevenue(info: ATAdInfo?) {
        if (info == null) {
            return
        }

        val networkName = getNetworkName(info)
        val adFormat = info.topOnAdFormat
        val placementId = info.topOnPlacementId
        val revenue = info.publisherRevenue
        AdEventLogger.logAdRevenue("topon", networkName, adFormat, placementId, revenue)

        TenjinManager.sendToponRevenue(info)
    }

    private fun logDeviceInfo(deviceInfo: String) {
        LogUtil.i("topon", "deviceInfo = " + deviceInfo)
    }

    /**
     * Each tool is created at most once by initSdk and then reused. A field stays null when its
     * placement id is blank or its type has not been initialised yet.
     */
    private var openAdTool: IAdTool? = null
    private var rewardAdTool: IAdTool? = null
    private var interAdTool: IAdTool? = null

    fun initUserCustomMap(uuid: String?) {
        // A null, empty or whitespace uuid skips the call, so no custom map is sent at all.
        if (uuid.isNullOrBlank().not()) {
            val customMap = mapOf(
                "user_id" to uuid,
                "user_custom_data" to BaseLibApp.getAppContext().packageName
            )
            ATSDK.initCustomMap(customMap)
        }
    }


    /**
     * Unknown strings, including differently cased ones such as "Inter", map to null, which turns
     * every forwarding method below into a no-op or false.
     */
    override fun getAdTool(adType: String): IAdTool? {
        return when (adType) {
            "open" -> openAdTool
            "reward" -> rewardAdTool
            "inter" -> interAdTool
            else -> null
        }
    }

    override fun initSdk(context: Context, onlyInitOpenAd: Boolean) {
        val appId = AppUtils.getAppMetaDataString(context, "TopOnAppId")
        val appKey = AppUtils.getAppMetaDataString(context, "TopOnAppKey")
        // Both credentials are required. If either is blank, the method returns before the SDK
        // starts or any tool is created.
        if (appId.isBlank() || appKey.isBlank()) {
            LogUtil.e("topon", "appId($appId)和appKey($appKey)不合法，不初始化topon SDK")
            return
        }

        var uuid = AppSettings.getInstance().getUuid()
        // Sends the same custom data as initUserCustomMap, placed before ATSDK.init so it is set
        // when the SDK starts.
        if (uuid.isBlank().not()) {
            val customMap = mapOf(
                "user_id" to uuid,
                "user_custom_data" to BaseLibApp.getAppContext().packageName
            )
            ATSDK.initCustomMap(customMap)
        }

        val debug = BaseLibApp.debugMode
        ATSDK.setNetworkLogDebug(debug)

        // These extras run only in debug mode. A gaid stored under shot_gaid turns on the debugger
        // config for that device, and the SDK's test-mode device info is written to the log.
        if (debug) {
            var gaid: String = AppSettings.getInstance().getString("shot_gaid", "")
            if (gaid.isNullOrBlank().not()) {
                LogUtil.i("topon", "设置debug模式 gaid = $gaid")
                ATSDK.setDebuggerConfig(context, gaid, null)
            }

            ATSDK.testModeDeviceInfo(context) { deviceInfo ->
                logDeviceInfo(deviceInfo)
            }
        }

        ATSDK.init(context, appId, appKey)

        var openTopOnPlacementId = AppUtils.getAppMetaDataString(context, "TopOnOpenAdId")
        // Because of the null check, a repeated initSdk call keeps the existing tool and its
        // loaded ad instead of replacing them.
        if (openAdTool == null && openTopOnPlacementId.isBlank().not()) {
            openAdTool = TopOnOpenAdTool(openTopOnPlacementId)
        }

        // With onlyInitOpenAd, the reward and interstitial tools stay null until a later call
        // passes false. That call skips tools that already exist and creates the rest.
        if (onlyInitOpenAd) {
            return
        }
        var rewardPlacementId = AppUtils.getAppMetaDataString(context, "TopOnRewardAdId")
        if (rewardAdTool == null && rewardPlacementId.isBlank().not()) {
            rewardAdTool = TopOnRewardAd(rewardPlacementId)
        }

        val interPlacementId = AppUtils.getAppMetaDataString(context, "TopOnInterAdId")
        if (interAdTool == null && interPlacementId.isBlank().not()) {
            // Constructing TopOnInterstitialAd runs delayLoad, so creating it here can schedule ad
            // requests straight away.
            interAdTool = TopOnInterstitialAd(interPlacementId)
        }
    }

    override fun isAdReady(adType: String): Boolean {
        val adTool = getAdTool(adType)
        // For the interstitial tool, isAdReady also starts a load when no ad is ready, so a
        // readiness check can trigger a request.
        return adTool?.isAdReady() ?: false
    }

    override fun isShowingAd(adType: String): Boolean {
        return getAdTool(adType)?.isShowingAd() ?: false
    }

    override fun resetErrorAndLoad(adType: String, context: Context?) {
        getAdTool(adType)?.resetErrorAndLoad(context)
    }

    override fun showAd(adType: String, entrance: String, adCloseListener: RewardAdCloseListener?) {
        // The current activity from BaseLibApp may be null. The shorter overloads pass a null
        // container.
        showAd(adType, entrance, adCloseListener, BaseLibApp.getCurrentActivity(), null)
    }

    override fun showAd(
        adType: String,
        entrance: String,
        adCloseListener: RewardAdCloseListener?,
        activity: Activity?
    ) {
        showAd(adType, entrance, adCloseListener, activity, null)
    }

    override fun showAd(
        adType: String,
        entrance: String,
        adCloseListener: RewardAdCloseListener?,
        activity: Activity?,
        container: ViewGroup?
    ) {
        // If no tool exists for the type, the request is dropped silently and the close listener
        // is never called.
        getAdTool(adType)?.showAd(entrance, adCloseListener, activity, container)
    }
}
