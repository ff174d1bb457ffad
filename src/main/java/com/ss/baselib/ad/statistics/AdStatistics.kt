/*
 * Reports ad lifecycle events by writing an info log and forwarding the same fields to
 * StatManager. Every method derives the network column from the AdTypeKeys key through
 * toNetworkName, while adNetwork carries the caller's own value. Events that carry revenue go to
 * logEventWithRevenue and the trigger event goes to logEventWithRemarks. All other events go to
 * logEventWithAdNetwork. The entrance fields are mutable globals that callers can read or replace.
 */
package com.ss.baselib.ad.statistics

import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.ad.statistics.AdTypeKeys.Companion.toNetworkName
import com.ss.baselib.stat2.StatManager

object AdStatistics {

    private val TAG = "AdStatistics"

    //reward
    var rewardEntrance = "reward_entrance_global"

    //inter
    var interEntrance = "inter_entrance_global"

    //banner
    var bannerEntrance = "banner_entrance_global"

    //open
    var openEntrance = "open_entrance_global"

    //native
    var nativeEntrance = "native_entrance_global"

    //mrecs
    var mrecsEntrance = "mrecs_entrance_global"

    /**
     * 广告请求
     */
    fun trackAdRequest(
        entrance: String,
        @AdTypeKeys adType: String,
        adNetwork: String?
    ) {
        // The log tag includes adType, so each ad type can be filtered separately.
        LogUtil.i(
            "AdStatistics_${adType}",
            "[ad_request] entrance = $entrance, adType = $adType, adNetwork = $adNetwork"
        )
        // Argument order: event name, entrance, network derived from the key, caller's adNetwork,
        // key, then a final extra slot that is null for requests.
        StatManager.logEventWithAdNetwork(
            "ad_request",
            entrance,
            adType.toNetworkName(),
            adNetwork,
            adType,
            null
        )
    }

    /**
     * ad_failed事件
     */
    fun trackAdFailed(
        entrance: String,
        @AdTypeKeys adType: String,
        errorMsg: String
    ) {
        LogUtil.i(
            "AdStatistics_${adType}",
            "[ad_failed] entrance = $entrance, adType = $adType, errorMsg = $errorMsg"
        )
        // Failures send no caller network. The error message goes into the final extra slot.
        StatManager.logEventWithAdNetwork(
            "ad_failed",
            entrance,
            adType.toNetworkName(),
            null,
            adType,
            errorMsg
        )
    }

    /**
     * 展示事件
     */
    fun trackAdShow(
        entrance: String,
        @AdTypeKeys adType: String,
        adNetwork: String?,
        thirdPartyAdId: String?,
        revenue: Double?
    ) {
        LogUtil.i(
            "AdStatistics_${adType}",
            "[ad_show] entrance = $entrance, adType = $adType, adNetwork = $adNetwork, thirdPartyAdId = $thirdPartyAdId, revenue = $revenue"
        )
        // A null revenue is recorded as 0.0, so the revenue field is never empty.
        StatManager.logEventWithRevenue(
            "ad_show",
            entrance,
            adType.toNetworkName(),
            adNetwork,
            adType,
            thirdPartyAdId,
            revenue ?: 0.0
        )
    }

    /**
     * 点击事件 ad_click
     */
    fun trackAdClick(
        entrance: String,
        @AdTypeKeys adType: String,
        adNetwork: String?,
        thirdPartyAdId: String?
    ) {
        LogUtil.i(
            "AdStatistics_${adType}",
            "[ad_click] entrance = $entrance, adType = $adType, adNetwork = $adNetwork, thirdPartyAdId = $thirdPartyAdId"
        )
        // For click, close and error, the final slot carries thirdPartyAdId.
        StatManager.logEventWithAdNetwork(
            "ad_click",
            entrance,
            adType.toNetworkName(),
            adNetwork,
            adType,
            thirdPartyAdId
        )
    }

    /**
     * 关闭事件   ad_close
     */
    fun trackAdClose(
        entrance: String,
        @AdTypeKeys adType: String,
        adNetwork: String?,
        thirdPartyAdId: String?
    ) {
        LogUtil.i(
            "AdStatistics_${adType}",
            "[ad_close] entrance = $entrance, adType = $adType, adNetwork = $adNetwork, thirdPartyAdId = $thirdPartyAdId"
        )
        // Same field layout as the click event.
        StatManager.logEventWithAdNetwork(
            "ad_close",
            entrance,
            adType.toNetworkName(),
            adNetwork,
            adType,
            thirdPartyAdId
        )
    }

    /**
     * 错误事件 ad_error
     */
    fun trackAdError(
        entrance: String,
        @AdTypeKeys adType: String,
        adNetwork: String?,
        thirdPartyAdId: String?
    ) {
        LogUtil.i(
            "AdStatistics_${adType}",
            "[ad_error] entrance = $entrance, adType = $adType, adNetwork = $adNetwork, thirdPartyAdId = $thirdPartyAdId"
        )
        // Same field layout as click and close.
        StatManager.logEventWithAdNetwork(
            "ad_error",
            entrance,
            adType.toNetworkName(),
            adNetwork,
            adType,
            thirdPartyAdId
        )
    }

    /**
     * 加载完成事件 ad_loaded
     */
    fun trackAdLoaded(
        entrance: String,
        @AdTypeKeys adType: String,
        adNetwork: String?,
        thirdPartyAdId: String?,
        revenue: Double?
    ) {
        LogUtil.i(
            "AdStatistics_${adType}",
            "[ad_loaded] entrance = $entrance, adType = $adType, adNetwork = $adNetwork, thirdPartyAdId = $thirdPartyAdId, revenue = $revenue"
        )
        // Loaded events use the revenue variant, so a null revenue again becomes 0.0.
        StatManager.logEventWithRevenue(
            "ad_loaded",
            entrance,
            adType.toNetworkName(),
            adNetwork,
            adType,
            thirdPartyAdId,
            revenue ?: 0.0
        )
    }

    /**
     * ad_re 事件
     */
    fun trackAdRe(
        entrance: String,
        @AdTypeKeys adType: String,
        adNetwork: String?,
        thirdPartyAdId: String?,
        revenue: Double?
    ) {
        LogUtil.i(
            "AdStatistics_${adType}",
            "[ad_re] entrance = $entrance, adType = $adType, adNetwork = $adNetwork, thirdPartyAdId = $thirdPartyAdId, revenue = $revenue"
        )
        // Same revenue handling as show and loaded.
        StatManager.logEventWithRevenue(
            "ad_re",
            entrance,
            adType.toNetworkName(),
            adNetwork,
            adType,
            thirdPartyAdId,
            revenue ?: 0.0
        )
    }

    /**
     * 广告触发事件 ad_trigger
     */
    fun trackAdTrigger(
        entrance: String,
        @AdTypeKeys adType: String,
        isDelayShow: String? = null
    ) {
        // isDelayShow defaults to null when the caller omits it.
        LogUtil.i(
            "AdStatistics_${adType}",
            "[ad_trigger] entrance = $entrance, adType = $adType, isDelayShow = $isDelayShow"
        )
        // The remarks slot receives isDelayShow, and no caller network is sent.
        StatManager.logEventWithRemarks(
            "ad_trigger",
            entrance,
            adType.toNetworkName(),
            null,
            adType,
            isDelayShow
        )
    }

}
