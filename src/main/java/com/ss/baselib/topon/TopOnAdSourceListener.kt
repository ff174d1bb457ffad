/*
 * Logs each per-source status event that the TopOn SDK reports while an interstitial placement
 * loads: attempts, bidding start, bidding win or loss, and load fill or failure. It is tied to one
 * TopOnInterstitialAd, whose tag labels every line. Failures go to the error log with the SDK's
 * full error text, and no method here changes ad state.
 */
package com.ss.baselib.topon

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.ss.baselib.base.util.LogUtil

/**
 * Ad Source加载回调
 *
 */
class TopOnAdSourceListener(private val ad: TopOnInterstitialAd) : ATAdSourceStatusListener {

    override fun onAdSourceAttempt(adInfo: ATAdInfo?) {
        LogUtil.i(ad.getTag(), "onAdSourceAttempt adInfo = $adInfo")
    }

    /**
     * 竞价（Bidding）广告源请求开始时的回调
     */
    override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {
        //Bidding广告源开始请求
        LogUtil.i(ad.getTag(), "onAdSourceBiddingAttempt adInfo = $adInfo")
    }

    /**
     * Bidding广告源竞价失败的回调
     */
    override fun onAdSourceBiddingFail(baseAdInfo: ATAdInfo?, error: AdError?) {
        //竞价列表的某个广告源未竞价胜出
        LogUtil.e(
            ad.getTag(),
            "onAdSourceBiddingFail " + "adInfo = $baseAdInfo, error = ${error?.fullErrorInfo}"
        )
    }

    /**
     * Bidding广告源竞价胜出的回调
     */
    override fun onAdSourceBiddingFilled(baseAdInfo: ATAdInfo?) {
        LogUtil.i(ad.getTag(), "onAdSourceBiddingFilled adInfo = $baseAdInfo")
    }

    /**
     * 广告源加载失败时的回调
     */
    override fun onAdSourceLoadFail(adInfo: ATAdInfo?, error: AdError?) {
        LogUtil.e(
            ad.getTag(),
            "onAdSourceLoadFail  adInfo = $adInfo, error = ${error?.fullErrorInfo}"
        )
    }

    /**
     * 广告源加载成功时的回调
     */
    override fun onAdSourceLoadFilled(p0: ATAdInfo?) {
        // curRevenue is whatever updateAdInfo last stored on the owning ad, so it need not match
        // the source that just filled.
        LogUtil.i(ad.getTag(), "onAdSourceLoadFilled adInfo = $p0, curRevenue = ${ad.getRevenue()}")
    }
}
