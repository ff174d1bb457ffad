package com.ss.baselib.base.ad.applovin.tool.bigo

/** Bigo 常量类 */
object BigoConstants {
    /**
     * 广告网络名称常量
     */
    val networkName: String = "Bigo"

    /**
     * 广告切入口常量
     */
    val entrance: String = "entrance"
}
