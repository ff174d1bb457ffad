/*
 * Defines ad-category keys of the form firstSdk_adType and maps each key to a network name for
 * statistics. toNetworkName groups keys by their prefix; each key in the StringDef has its own
 * constant.
 */
package com.ss.baselib.ad.statistics

import androidx.annotation.StringDef

/**
 * 广告类型，用于对广告类别打标
 * 格式：firstSdk_adType
 * adType代表广告的类型也就是业务场景，bigo、topon、mobpub等 代表一方sdk的标记
 */
@StringDef(
        //Mobpub Media,父adType为mobpub_media
        AdTypeKeys.MOBPUB_MEDIA_REWARD_KEY, AdTypeKeys.MOBPUB_MEDIA_SCREEN_KEY,
        AdTypeKeys.MOBPUB_MEDIA_BANNER_KEY, AdTypeKeys.MOBPUB_MEDIA_OPEN_KEY,
        AdTypeKeys.MOBPUB_MEDIA_NATIVE_KEY, AdTypeKeys.MOBPUB_MEDIA_MRECS_KEY,
        //Admob,父adType为admob
        AdTypeKeys.ADMOB_OPEN_KEY,
        //Bigo,父adType为bigo
        AdTypeKeys.BIGO_REWARD_KEY, AdTypeKeys.BIGO_INTER_KEY, AdTypeKeys.BIGO_OPEN_KEY,
        //TopOn,父adType为topon
        AdTypeKeys.TOPON_OPEN_KEY, AdTypeKeys.TOPON_REWARD_KEY, AdTypeKeys.TOPON_INTER_KEY,
        //DEFAULT
        AdTypeKeys.DEFAULT_OPEN_KEY, AdTypeKeys.DEFAULT_REWARD_KEY, AdTypeKeys.DEFAULT_INTER_KEY,
        AdTypeKeys.DEFAULT_BANNER_KEY, AdTypeKeys.DEFAULT_NATIVE_KEY, AdTypeKeys.DEFAULT_MRECS_KEY
)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class AdTypeKeys {
    /**
     * AdStatistics passes these keys as adType and imports toNetworkName from here.
     */
    companion object {
        //Mobpub Media,父adType为mobpub_media
        const val MOBPUB_MEDIA_REWARD_KEY = "mobpub_media_reward"
        const val MOBPUB_MEDIA_SCREEN_KEY = "mobpub_media_screen"
        const val MOBPUB_MEDIA_BANNER_KEY = "mobpub_media_banner"
        const val MOBPUB_MEDIA_OPEN_KEY = "mobpub_media_open"
        const val MOBPUB_MEDIA_NATIVE_KEY = "mobpub_media_native"
        const val MOBPUB_MEDIA_MRECS_KEY = "mobpub_media_mrecs"

        //Admob,父adType为admob
        const val ADMOB_OPEN_KEY = "admob_open"

        //Bigo,父adType为bigo
        const val BIGO_REWARD_KEY = "bigo_reward"
        const val BIGO_INTER_KEY = "bigo_inter"
        const val BIGO_OPEN_KEY = "bigo_open"

        //TopOn,父adType为topon
        const val TOPON_OPEN_KEY = "topon_open"
        const val TOPON_REWARD_KEY = "topon_reward"
        const val TOPON_INTER_KEY = "topon_inter"

        //默认配置的广告类型
        const val DEFAULT_OPEN_KEY = "default_open"
        const val DEFAULT_REWARD_KEY = "default_reward"
        const val DEFAULT_INTER_KEY = "default_inter"
        const val DEFAULT_BANNER_KEY = "default_banner"
        const val DEFAULT_NATIVE_KEY = "default_native"
        const val DEFAULT_MRECS_KEY = "default_mrecs"

        /**
         * 根据 AdTypeKeys 常量获取对应的广告网络名称，用于埋点的 adNetwork 字段，未知类型返回 unknown。
         */
        fun @AdTypeKeys String.toNetworkName(): String = when (this) {
            // Every mobpub_media key reports MAX. For example, "mobpub_media_screen" becomes
            // "MAX".
            MOBPUB_MEDIA_REWARD_KEY,
            MOBPUB_MEDIA_SCREEN_KEY,
            MOBPUB_MEDIA_BANNER_KEY,
            MOBPUB_MEDIA_OPEN_KEY,
            MOBPUB_MEDIA_NATIVE_KEY,
            MOBPUB_MEDIA_MRECS_KEY -> AdNetworkName.MAX_NAME

            ADMOB_OPEN_KEY -> AdNetworkName.ADMOB_NAME

            // Bigo keys exist only for reward, inter and open, so a string such as "bigo_banner"
            // falls through to "unknown".
            BIGO_REWARD_KEY,
            BIGO_INTER_KEY,
            BIGO_OPEN_KEY -> AdNetworkName.BIGO_NAME

            TOPON_OPEN_KEY,
            TOPON_REWARD_KEY,
            TOPON_INTER_KEY -> AdNetworkName.TOPON_NAME

            // Every default_* key maps to "default". Any string not listed, including the
            // adapters' short types like "open", maps to "unknown".
            DEFAULT_OPEN_KEY,
            DEFAULT_REWARD_KEY,
            DEFAULT_INTER_KEY,
            DEFAULT_BANNER_KEY,
            DEFAULT_NATIVE_KEY,
            DEFAULT_MRECS_KEY -> AdNetworkName.DEFAULT_NAME

            else -> "unknown"
        }
    }
}
