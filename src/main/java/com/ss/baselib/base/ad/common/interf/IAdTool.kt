/*
 * Contract for one ad format's tool, combining the listener callbacks and bidding queries with
 * loading, error reset, delayed load and three showAd overloads that add an activity and then a
 * container to the entrance and close listener.
 */
package com.ss.baselib.base.ad.common.interf

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener

 interface IAdTool : IAdListener, IBidding {

    val name: String

    //加载广告
    fun loadAd(context: Context?)

    //是否在加载中
    fun isLoading(): Boolean

    var error: Boolean

    //重置状态，加载广告
    fun resetErrorAndLoad(context: Context?)

    //延迟加载广告
    fun delayLoad()

    fun isShowingAd(): Boolean

    //广告展示
    fun showAd(entrance: String, adCloseListener: RewardAdCloseListener?)

    fun showAd(entrance: String, adCloseListener: RewardAdCloseListener?, activity: Activity?)

    fun showAd(entrance: String, adCloseListener: RewardAdCloseListener?, activity: Activity?, container: ViewGroup?)


}
