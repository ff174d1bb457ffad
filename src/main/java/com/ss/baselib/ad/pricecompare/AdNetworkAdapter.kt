package com.ss.baselib.ad.pricecompare

import android.app.Activity
import com.ss.baselib.base.ad.common.interf.IBidding

/**
 * One ad network as seen by PriceComparer; every method takes an ad type such as "open", "inter"
 * or "reward".
 */
interface AdNetworkAdapter {

    /** 广告类型对应的 IBidding 实例，不支持返回 null */
    fun getAdTool(adType: String): IBidding?

    /** 广告类型对应的 placement key */
    fun getPlacementKey(adType: String): String

    /** 该广告类型是否有实例（可获取到 AdTool） */
    fun hasAdTool(adType: String): Boolean

    /** 通过 isAdReady 检查广告是否准备好 */
    fun checkAdReady(adType: String)

    /** 销毁并重新请求广告 */
    fun reloadAd(adType: String)

    /** 传入 Activity，部分广告网络据此初始化 */
    fun initForActivity(activity: Activity?)

    /** 获取收益 */
    fun getRevenue(adType: String): Double

    /** 获取广告数据信息 */
    fun retrieveAdInfo(adType: String)

    /** 检查广告是否准备好，但是不进行加载 */
    fun checkIsAdReadyNoLoad(adType: String): Boolean

    /** 广告网络名称，使用 AdNetworkName 常量 */
    val networkName: String
}
