/*
 * Initializes the Bigo ad SDK and keeps at most one interstitial, open and reward ad object, each
 * built from a slot id read from the app's manifest metadata. initSdk either reuses an SDK that is
 * already initialized or builds an AdConfig from the metadata app id, the debug flag and an
 * optional stored host rule. It then creates the ad objects in the initialize completion callback.
 * The ad fields are shared singleton state: the get and peek accessors both read them as they
 * stand, and showOpenAd uses the open one. Reported revenue goes to two sinks.
 */
package com.ss.baselib.base.ad.applovin.tool.bigo

import android.content.Context
import android.text.TextUtils
import com.ss.baselib.BaseLibApp
import com.ss.baselib.base.ad.applovin.tool.bigo.callback.AdShowCallback
import com.ss.baselib.base.firebase.AdEventLogger
import com.ss.baselib.base.netConfig.ShotConfigManager
import com.ss.baselib.base.util.AppUtils
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.storage.AppSettings
import com.ss.baselib.tenjin.TenjinManager
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.api.AdConfig

object BigoAdManager {
    /** 插屏广告 */
    private var interstitialAd: BigoInterstitialAd? = null

    /** 开屏广告 */
    private var openAd: BigoOpenAdapter? = null

    /** 激励广告 */
    private var rewardAd: BigoRewardAd? = null

    /** 是否启用 */
    var enabled = true

    /** 初始化 Bigo SDK */
    fun initSdk(isOpenAd: Boolean = false) {
        // When the SDK is already initialized, every ad unit is created at once, even when
        // isOpenAd is true, because initialize and its callback are not reached on this path.
        if (BigoAdSdk.isInitialized()) {
            LogUtil.i("bigo_sdk", "initBigoAdSdk: ---------0000")

            initAdUnits(BaseLibApp.getAppContext())
            return
        }

        // The integer metadata value is turned into text with toString before it is handed to the
        // builder as the app id.
        val bigoAppId = AppUtils.getAppMetaDataInt(BaseLibApp.getAppContext(), "BigoAdAppId").toString()

        if (TextUtils.isEmpty(bigoAppId)) {
            LogUtil.e("bigo_sdk", "Bigo app id 为空")
            return
        }
        val builder = AdConfig.Builder()
        builder.setAppId(bigoAppId)
        // SDK debug mode follows whether the app itself is debuggable.
        builder.setDebug(AppUtils.isDebuggable(BaseLibApp.getAppContext()))

        // The extra host rule is passed to the SDK only when a configured "bigo_host_ru" value is
        // stored in settings.
        val ruHost = AppSettings.getInstance().getString("bigo_host_ru", "")
        LogUtil.d("bigo_sdk", "initBigoAdSdk: ruHost: $ruHost")
        if (!TextUtils.isEmpty(ruHost) && ruHost != ShotConfigManager.NOT_CONFIGURED) {
            builder.addExtra("host_rules", ruHost)
        }
        val config = builder.build()
        // The lambda runs once initialization completes. With isOpenAd only the open ad is
        // created, so the interstitial and reward ads wait for a later initAdUnits call.
        BigoAdSdk.initialize(
            BaseLibApp.getAppContext(),
            config
        ) {
            LogUtil.e("bigo_sdk", "initBigoAdSdk succ")
            if (isOpenAd) {
                LogUtil.e("bigo_sdk", "initBigoAdSdk initBigoOpenAd")
                initOpenAdUnit()
            } else {
                initAdUnits(BaseLibApp.getAppContext())
            }
        }
    }

    /** 初始化广告单元 */
    fun initAdUnits(context: Context) {
        LogUtil.d("bigo_sdk", "initBigoAdUnit")

        initOpenAdUnit()

        val interAdTagId = AppUtils.getAppMetaDataString(context, "BigoInterId")
        createInterstitialAd(interAdTagId)

        val rewardAdTagId = AppUtils.getAppMetaDataString(context, "BigoRewardId")
        createRewardAd(rewardAdTagId)
    }

    /** 初始化开屏广告 */
    fun initOpenAdUnit() {
        val openAdTagId = AppUtils.getAppMetaDataString(BaseLibApp.getAppContext(), "BigoOpenId")
        createOpenAd(openAdTagId)
    }

    private fun createInterstitialAd(adUnitId: String) {
        if (TextUtils.isEmpty(adUnitId)) {
            return
        }
        // Constructing a BigoInterstitialAd schedules its first load, so creating it only once
        // also avoids a second scheduled request.
        if (interstitialAd == null) {
            interstitialAd = BigoInterstitialAd(adUnitId)
        }
    }

    private fun createOpenAd(adUnitId: String) {
        LogUtil.e("applovin_sdk", "initBigoOpenAd")
        if (TextUtils.isEmpty(adUnitId)) {
            return
        }
        if (openAd == null) {
            openAd = BigoOpenAdapter(adUnitId)
        }
    }

    private fun createRewardAd(adUnitId: String) {
        if (TextUtils.isEmpty(adUnitId)) {
            return
        }

        if (rewardAd == null) {
            rewardAd = BigoRewardAd(adUnitId)
        }
    }

    /** 获取插屏广告 */
    fun getInterstitialAd(): BigoInterstitialAd? {
        return interstitialAd
    }

    /** 获取开屏广告 */
    fun getOpenAd(): BigoOpenAdapter? {
        return openAd
    }

    /** 获取激励广告 */
    fun getRewardAd(): BigoRewardAd? {
        return rewardAd
    }

    /** 直接获取插屏广告，不创建新的广告 */
    fun peekInterstitialAd(): BigoInterstitialAd? {
        return interstitialAd
    }

    /** 直接获取开屏广告，不创建新的广告 */
    fun peekOpenAd(): BigoOpenAdapter? {
        return openAd
    }

    /** 直接获取激励广告，不创建新的广告 */
    fun peekRewardAd(): BigoRewardAd? {
        return rewardAd
    }

    /**
     * 上报广告收益
     */
    fun reportRevenue(revenue: Double) {
        // Logs the value under network and source bigo with empty placement fields, then sends the
        // same value to Tenjin. Callers pass a per-impression amount, for example getRevenue from
        // the interstitial.
        AdEventLogger.logAdRevenue("bigo", "bigo", "", "", revenue)
        TenjinManager.sendBigoRevenue(revenue)
    }

    /** 外部通知开屏广告显示 */
    fun showOpenAd(statisticScene: String?, showListener: AdShowCallback?) {
        LogUtil.d("applovin_bigo_open", "showBigoOpenAd 外部入口")
        // Copying openAd into a local makes the null check and the ready check look at the same
        // instance.
        val ad = openAd
        if (ad == null) {
            // A missing open ad is created for a later call, but this call still reports failure
            // right away.
            initOpenAdUnit()
            LogUtil.e("applovin_bigo_open", "sBigoOpenAdTool == null")
            showListener?.onShowFailed()
        } else if (!ad.isAdReady()) {
            LogUtil.e("applovin_bigo_open", "BigoOpenAdTool.is Not AdReady()")
            showListener?.onShowFailed()
        } else {
            LogUtil.d("applovin_bigo_open", "showAdIfAReady")
            openAd?.showAd(statisticScene, showListener)
        }
    }
}
