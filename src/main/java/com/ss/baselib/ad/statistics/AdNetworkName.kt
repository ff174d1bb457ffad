/*
 * Network names for the adNetwork field of statistics events. The source-only StringDef lets lint
 * restrict annotated strings to these five constants.
 */
package com.ss.baselib.ad.statistics

import androidx.annotation.StringDef

/**
 * 统一管理广告网络名称常量，用于埋点统计中的 adNetwork 字段。
 */
@StringDef(
    AdNetworkName.BIGO_NAME,
    AdNetworkName.MAX_NAME,
    AdNetworkName.TOPON_NAME,
    AdNetworkName.ADMOB_NAME,
    AdNetworkName.DEFAULT_NAME
)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class AdNetworkName {
    companion object {
        const val DEFAULT_NAME = "default"

        const val MAX_NAME = "MAX"

        const val ADMOB_NAME = "Admob"

        const val BIGO_NAME = "Bigo"
        const val TOPON_NAME = "TOPON"
    }
}
