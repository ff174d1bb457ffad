/*
 * Chooses which third-party open ad to show and launches it. refreshReadyState caches the MAX,
 * Bigo and TopOn readiness flags. getShowPlatform picks the platform that PriceComparer ranks
 * highest for open ads, but only if its cached flag is set, and showByPlatform records the trigger
 * and starts OpenAdActivity on the UI thread. The flags change only through refreshReadyState or
 * hasReadyAd, so canShowAd relies on whatever the last refresh found.
 */
package com.ss.baselib.base.ad.openad

import android.util.Log
import com.ss.baselib.BaseLibApp
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.applovin.tool.OpenAdActivity
import com.ss.baselib.base.ad.applovin.tool.bigo.BigoAdManager
import com.ss.baselib.base.ad.common.interf.AdType
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.base.util.TaskManager
import com.ss.baselib.ad.pricecompare.PriceComparer
import com.ss.baselib.ad.statistics.AdStatistics
import com.ss.baselib.topon.TopOnAdUtil

/**
 * 广告检测与展路由
 */
class AdShowRouter {

    companion object {
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdShowRouter() }
        @JvmStatic
        val instance by instanceHolder
        /**
         * Exceptions from starting the activity are logged and swallowed, so showByPlatform has
         * already returned true.
         */
        private fun showAdActivity(entrance: String, adPlatform: String) {
            try {
                val app = BaseLibApp.getAppContext()
                OpenAdActivity.start(app, entrance,adPlatform)
            } catch (e: Exception) {
                Log.e("applovin_open", "showBigoOpenAd:  app --- error ---")
                e.printStackTrace()
            }
        }
    }

    private var maxReady:Boolean = false
    private var bigoReady:Boolean = false
    private var toponReady:Boolean = false

    //直接展示已就绪的三方开屏广告，不触发加载
    fun canShowAd():Boolean{
       // Uses the flags as last refreshed; if no refresh has happened, all three are false and
       // this returns false.
       val showAdPlatform = getShowPlatform()
        if (showAdPlatform.isBlank()) return false
        Log.i("applovin_open", "canShowMaxAd: -------- direct show ")
        return showByPlatform("cold_start",showAdPlatform)
    }

    fun getShowPlatform():String{
        val price = PriceComparer.getMoreRevenueByAdType(AdType.OPEN)
        val winningPlatform = price.second
        LogUtil.i("applovin_open", "getAdShowType: -------- comparePrice adPlatform $winningPlatform, isMaxReady = $maxReady, isBigoReady = $bigoReady")

        var showAdPlatform = ""

        // There is no fallback: if the winning platform is not ready, the result is empty even
        // when another platform is ready, e.g. winner "Bigo" with only maxReady true gives "".
        when {
            "MAX" == winningPlatform && maxReady -> {
                showAdPlatform = "applovin_open"
            }
            "Bigo" == winningPlatform && bigoReady -> {
                showAdPlatform = "applovin_bigo_open"
            }

            "TOPON" == winningPlatform && toponReady -> {
                showAdPlatform = "topon_open"
            }

        }
        LogUtil.i("applovin_open","getAdShowType: final show $showAdPlatform")
        return showAdPlatform
    }

    //刷新三方开屏广告的ready状态
    fun refreshReadyState(){
        bigoReady = BigoAdManager.getOpenAd()?.isAdReady()?:false
        maxReady = ApplovinAdUtil.getOpenAd()?.isAdReady()?:false
        toponReady = TopOnAdUtil.isAdReady(AdType.OPEN)
    }

    //刷新并且判断三方开屏广告的ready状态
    fun hasReadyAd(): Boolean {
        refreshReadyState()
        return bigoReady || maxReady || toponReady
    }

    //处理直接展示场景，没有广告加载逻辑
    fun showByPlatform(entrance: String, type: String):Boolean{
        // Maps the route key to the trigger statistic name and to the platform name OpenAdActivity
        // receives; true means only that the launch was posted to the UI thread, not that an ad
        // appeared.
        when {
            type == "applovin_bigo_open" -> {
                AdStatistics.trackAdTrigger(entrance, "bigo_open")
                LogUtil.i("applovin_open", "showOpenAd: ------ bigo")
                showOnUiThread(entrance, "Bigo")
                return true
            }
            type == "topon_open" -> {
                AdStatistics.trackAdTrigger(entrance, "topon_open")
                showOnUiThread(entrance,"TOPON")
                return true
            }
            type == "applovin_open" -> {
                AdStatistics.trackAdTrigger(entrance, "mobpub_media_open")
                LogUtil.i("applovin_open", "showOpenAd: ------ applovin")
                showOnUiThread(entrance,"MAX")
                return true
            }
            else -> {
                LogUtil.i("applovin_open", "showOpenAd: ------ don't have usable ad")
            }
        }
        return false
    }

    private fun showOnUiThread(entrance: String,adPlatform:String){
        TaskManager.execTaskOnUIThread {
            showAdActivity(entrance,adPlatform)
        }
    }



}
