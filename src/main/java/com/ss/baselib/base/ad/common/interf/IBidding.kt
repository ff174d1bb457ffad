/*
 * Queries used to compare ad sources: revenue, network, readiness with and without loading, and
 * statistics type.
 */
package com.ss.baselib.base.ad.common.interf

interface IBidding {

    fun retrieveAdInfo()

    fun getRevenue():Double

    fun getNetwork():String

    fun isAdReady():Boolean

    fun checkIsAdReadyNoLoad():Boolean

    fun getStatisticAdType():String

    // activity onDestroy时执行广告load操作
    fun loadAdByDestroy(entrance: String)
}
