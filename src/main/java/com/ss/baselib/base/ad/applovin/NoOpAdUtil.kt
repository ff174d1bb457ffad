/*
 * Every member returns at once: no showAd overload calls the listener, the readiness and showing
 * queries answer false, and getAdTool answers null. A caller waiting on adClose therefore never
 * receives a callback from this object.
 */
package com.ss.baselib.base.ad.applovin

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener
import com.ss.baselib.base.ad.common.interf.IAdTool
import com.ss.baselib.base.ad.common.interf.IAdUtil

/**
 * IAdUtil 的空实现，所有方法均不执行任何操作。
 */
object NoOpAdUtil : IAdUtil {
    override fun showAd(adType: String, entrance: String, adCloseListener: RewardAdCloseListener?) = Unit

    override fun showAd(
        adType: String,
        entrance: String,
        adCloseListener: RewardAdCloseListener?,
        activity: Activity?
    ) = Unit

    override fun showAd(
        adType: String,
        entrance: String,
        adCloseListener: RewardAdCloseListener?,
        activity: Activity?,
        container: ViewGroup?
    ) = Unit

    /**
     * Because readiness is always false and getAdTool returns null, code that checks either before
     * showing never reaches the empty showAd overloads.
     */
    override fun isAdReady(adType: String): Boolean = false
    override fun isShowingAd(adType: String): Boolean = false
    override fun resetErrorAndLoad(adType: String, context: Context?) = Unit
    override fun initSdk(context: Context, onlyInitOpenAd: Boolean) = Unit
    override fun getAdTool(adType: String): IAdTool? = null
}
