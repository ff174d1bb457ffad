/*
 * Contract for an ad network's facade: it is first initialised, optionally for the open ad only,
 * and then addressed by AdType key to fetch that format's tool, check readiness or showing state,
 * reset errors and show.
 */
package com.ss.baselib.base.ad.common.interf

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener

interface IAdUtil {

    fun initSdk(context: Context, onlyInitOpenAd:Boolean)

    fun getAdTool(adType: String): IAdTool?

    fun isAdReady(adType:String):Boolean

    fun isShowingAd(adType: String): Boolean

    fun resetErrorAndLoad(adType: String, context: Context?)

    fun showAd(adType:String, entrance: String, adCloseListener: RewardAdCloseListener?)

    fun showAd(adType:String, entrance: String, adCloseListener: RewardAdCloseListener?,activity: Activity?)

    fun showAd(adType:String, entrance: String, adCloseListener: RewardAdCloseListener?, activity: Activity?, container: ViewGroup?)
}
