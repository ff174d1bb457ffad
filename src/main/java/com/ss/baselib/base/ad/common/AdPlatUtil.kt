package com.ss.baselib.base.ad.common

import android.app.Activity
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.applovin.NoOpAdUtil
import com.ss.baselib.base.ad.applovin.pangle.splash.PangleSplashAd
import com.ss.baselib.base.ad.applovin.tool.bigo.BigoAdManager
import com.ss.baselib.topon.TopOnAdUtil

object AdPlatUtil {

    // 初始化所有广告sdk
    fun initAllSdk(activity: Activity) {
        // Each SDK is set up for all ad types here, in the order shown; BigoAdManager and
        // ApplovinAdUtil get their default arguments.
        NoOpAdUtil.initSdk(activity, false)
        BigoAdManager.initSdk()
        ApplovinAdUtil.initAppLovinSdk(activity)
        TopOnAdUtil.initSdk(activity, false)
    }

    // 仅初始化开屏广告sdk
    fun initOpenSdk(activity: Activity) {
        // These are the same four SDKs as initAllSdk, but each is told to set up only the open ad;
        // the Pangle splash starts here too.
        NoOpAdUtil.initSdk(activity, true)
        BigoAdManager.initSdk(true)
        ApplovinAdUtil.initAppLovinSdk(activity, true)
        TopOnAdUtil.initSdk(activity, true)
        PangleSplashAd(activity)
    }

}
