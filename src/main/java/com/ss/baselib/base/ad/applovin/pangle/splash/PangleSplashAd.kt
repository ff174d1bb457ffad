/*
 * Loads and shows a Pangle app-open ad over the given activity. Construction initialises the SDK
 * only on launches after the first; the very first launch just clears a stored flag.
 * Initialisation resolves the app and slot ids, starts PAGSdk if it is not already up, and then
 * loads. A loaded ad is posted to the UI thread for display only while UnityTool.isLoadingFinish
 * is false; otherwise it waits in ad for a later showAd call. Request, error, show, click and
 * close each log a stat event.
 */
package com.ss.baselib.base.ad.applovin.pangle.splash

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest
import com.ss.baselib.BaseLibApp
import com.ss.baselib.base.ad.applovin.AdIdConfig
import com.ss.baselib.base.unity.UnityTool
import com.ss.baselib.base.util.AppUtils
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.base.util.TaskManager
import com.ss.baselib.stat2.StatManager
import com.ss.baselib.storage.AppSettings

class PangleSplashAd(var activity: Activity) {
    val logTag = "pangle_splash_ad"

    /**
     * These are used as they stand when the app is debuggable; otherwise initSdk replaces both
     * with manifest meta-data values.
     */
    var defaultAppId = "8025677"
    var defaultSlotId = "890000078"

    var appId = defaultAppId
    var slotId = defaultSlotId
    val platformName = "PANGLE"

    var shown = false
    /**
     * This holds the latest loaded ad. Dismissal clears it, so showAd does nothing until another
     * load succeeds.
     */
    var ad: PAGAppOpenAd? = null

    init {
        // The stored flag defaults to true, so only the first launch skips init, and every later
        // construction inits and loads.
        val isFirstLaunch = AppSettings.getInstance().getBoolean("key_first_open_for_openad", true)
        if (!isFirstLaunch) {
            initSdk()
        } else {
            AppSettings.getInstance().putBoolean("key_first_open_for_openad", false)
        }
    }

    /**
     * The config reads appId when built, so it must come after initSdk has resolved appId.
     */
    private fun buildConfig(): PAGConfig? {
        return PAGConfig.Builder()
            .appId(appId)
            .supportMultiProcess(false)
            .setChildDirected(0)
            .build()
    }

    private fun initSdk() {
        if (!AppUtils.isDebuggable(BaseLibApp.getAppContext())) {
            // The meta-data is read as an Int and turned into text, so a result of 0 becomes "0",
            // which the check below rejects.
            appId = AppUtils.getAppMetaDataInt(
                BaseLibApp.getAppContext(),
                AdIdConfig.pangleOpenAppId
            ).toString()
            slotId = AppUtils.getAppMetaDataInt(
                BaseLibApp.getAppContext(),
                AdIdConfig.pangleOpenSlotId
            ).toString()
        }

        // With no usable app id, nothing is initialised or loaded for this instance.
        if (TextUtils.isEmpty(appId) || appId == "0") {
            Log.e(logTag, "app id not config")
            return
        }

        Log.d(logTag, "APP_ID_SELECT:$appId SLOT_ID_SELECT:$slotId")
        // If the SDK is already up, loading starts at once. Otherwise only the init success
        // callback loads, and an init failure just logs.
        if (!PAGSdk.isInitSuccess()) {
            PAGSdk.init(BaseLibApp.getAppContext(), buildConfig(), object : PAGSdk.PAGInitCallback {
                override fun success() {
                    LogUtil.d(logTag, "isInit success")
                    loadAd()
                }

                override fun fail(code: Int, msg: String) {
                    LogUtil.d(logTag, "isInit fail")
                }
            })
        } else {
            loadAd()
        }
    }

    private fun loadAd() {
        LogUtil.d(logTag, "loadOpenAd")
        val request = PAGAppOpenRequest().apply {
            // Sets the load timeout to 3500 ms.
            this.setTimeout(3500)
        }
        PAGAppOpenAd.loadAd(slotId, request, object : PAGAppOpenAdLoadListener {
            override fun onError(code: Int, message: String?) {
                StatManager.logEventWithAdNetwork("ad_error", null, "MAX", platformName, "mobpub_media_open", null)
                LogUtil.d(logTag, "onError" + ":code" + code + " message:" + message)
            }

            override fun onAdLoaded(ad: PAGAppOpenAd?) {
                this@PangleSplashAd.ad = ad
                LogUtil.d(logTag, "onSplashAdLoad")

                // The show is posted to the UI thread and happens only while Unity loading is
                // unfinished.
                if (!UnityTool.isLoadingFinish) {
                    TaskManager.execTaskOnUIThread {
                        showAd()
                    }
                }
            }
        })
        StatManager.logEventWithAdNetwork("ad_request", null, "MAX", platformName, "mobpub_media_open", null)
    }

    fun showAd() {
        // showAd returns at once while shown is true.
        if (shown) {
            return
        }
        // This does nothing when no ad is held. The listener is attached right before show, so the
        // close, show and click events of this ad are logged.
        this.ad?.let { ad ->
            ad.setAdInteractionListener(object : PAGAppOpenAdInteractionListener {
                override fun onAdDismissed() {
                    LogUtil.d(logTag, "onAdDismissed")
                    StatManager.logEventWithAdNetwork("ad_close", null, "MAX", platformName, "mobpub_media_open", "onAdDismissed")
                    // Clearing the reference makes this ad unshowable, so a new load is required.
                    this@PangleSplashAd.ad = null
                }

                override fun onAdShowed() {
                    LogUtil.d(logTag, "onAdShow")
                    StatManager.logEventWithAdNetwork("ad_show", null, "MAX", platformName, "mobpub_media_open", null)
                }

                override fun onAdClicked() {
                    LogUtil.d(logTag, "onAdClicked")
                    StatManager.logEventWithAdNetwork("ad_click", null, "MAX", platformName, "mobpub_media_open", null)
                }
            })

            ad.show(activity)
        }
    }
}
