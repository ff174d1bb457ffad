/*
 * Reports the outcome of a mediation auction to the Bigo bid held by a BigoBidProvider, turning
 * the per-impression revenue into a price per thousand. Both methods do nothing when info is null,
 * when the provider or its bid is null, or when the revenue is not positive.
 */
package com.ss.baselib.base.ad.applovin.tool.bigo

import com.ss.baselib.base.ad.common.interf.IBidding
import com.ss.baselib.base.util.LogUtil

/** 竞价管理工具类 */
object BigoBidNotifier {
    /**
     * 广告竞价失败通知
     *
     * @param bigoAdUnit Bigo广告单元
     * @param info 广告信息
     */
    fun notifyLoss(bigoAdUnit: BigoBidProvider?, info: IBidding?) {
        if (info == null) return
        val bigoBid = bigoAdUnit?.getBid()
        if (bigoBid != null) {
            // 如果广告价格有效
            if (info.getRevenue() > 0) {
                LogUtil.d(
                    "applovin_sdk",
                    "bogo notifyLoss ${info.getStatisticAdType()} " +
                            "network:${info.getNetwork()}, " +
                            "revenueEcpm:${info.getRevenue()}"
                )
                // The revenue is multiplied by 1000, so 0.002 becomes 2.0. The network name and
                // the fixed last argument 100 are passed along unchanged.
                bigoBid.notifyLoss(info.getRevenue() * 1000, info.getNetwork(), 100)
            }
        }
    }

    /**
     * 广告竞价获胜通知
     * 
     * @param bigoAdUnit Bigo广告单元
     * @param info 广告信息
     */
    fun notifyWin(bigoAdUnit: BigoBidProvider?, info: IBidding?) {
        if (info == null) return
        val bigoBid = bigoAdUnit?.getBid()
        if (bigoBid != null) {
            // 如果广告价格有效
            if (info.getRevenue() > 0) {
                LogUtil.d(
                    "applovin_sdk",
                    "bogo notifyWin ${info.getStatisticAdType()} " +
                            "network:${info.getNetwork()}, " +
                            "revenueEcpm:${info.getRevenue()}"
                )
                // Uses the same conversion as notifyLoss, for example 0.0035 becomes 3.5, but
                // there is no third argument.
                bigoBid.notifyWin(info.getRevenue() * 1000, info.getNetwork())
            }
        }
    }
}
