/*
 * Holds the constant key names for the ad setup, plus one mutable flag. PangleSplashAd passes the
 * Pangle keys to AppUtils.getAppMetaDataInt as meta-data names, and OpenAdActivity uses the start
 * labels as an entrance value.
 */
package com.ss.baselib.base.ad.applovin

object AdIdConfig {
    const val rewardAdId = "MaxRewardAdId"
    const val interAdId = "MaxInterAdId"
    const val bannerAdId = "MaxBannerAdId"
    const val openAdId = "MaxOpenAdId"

    const val bigoAppId = "BigoAdAppId"
    const val bigoInterId = "BigoInterId"
    const val bigoRewardId = "BigoRewardId"
    const val bigoOpenId = "BigoOpenId"

    const val admobOpenAdId = "AdmobOpenAdId"

    const val topOnAppId = "TopOnAppId"
    const val topOnAppKey = "TopOnAppKey"
    const val topOnInterAdId = "TopOnInterAdId"
    const val topOnRewardAdId = "TopOnRewardAdId"
    const val topOnOpenAdId = "TopOnOpenAdId"

    const val pangleOpenAppId = "PangleOpenAppId"
    const val pangleOpenSlotId = "PangleOpenSlotId"

    const val rewardAdJoinFc = "RewardAdJoinFc"
    const val interAdJoinFc = "InterAdJoinFc"
    const val adIdNetConfig = "AdIdNetConfig"

    /**
     * These are entrance labels, and OpenAdActivity falls back to hotStart when no entrance extra
     * arrives.
     */
    const val hotStart = "hot_start"
    const val coldStart = "cold_start"

    /**
     * Because this lives in an object, it is one process-wide value, false until something assigns
     * it.
     */
    var bigoTest = false
}
