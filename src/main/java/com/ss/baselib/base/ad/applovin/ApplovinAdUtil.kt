/*
 * Shows AppLovin MAX, Bigo and TopOn ads from one place. It creates at most one MAX unit per ad
 * format, using ids read through AppUtils.getAppMetaDataString. For interstitial and rewarded
 * requests it asks PriceComparer which source to use, logs a trigger event for that choice, and
 * then either shows that source's ad or reports failure through the close listener.
 * initAppLovinSdk must run first; it sets the user id and then creates the units. A MAX request
 * that finds a null unit calls initAdUnit and fails the current request. The unit fields and
 * bannerShown are unsynchronized shared state, and view work is posted to the UI thread through
 * TaskManager.
 */
package com.ss.baselib.base.ad.applovin

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinSdk
import com.ss.baselib.base.ad.applovin.tool.ApplovinBannerAd
import com.ss.baselib.base.ad.applovin.tool.ApplovinInterstitialAd
import com.ss.baselib.base.ad.applovin.tool.ApplovinOpenAd
import com.ss.baselib.base.ad.applovin.tool.ApplovinRewardAd
import com.ss.baselib.base.ad.applovin.tool.bigo.BigoAdManager
import com.ss.baselib.base.ad.common.adListener.AdCloseListener
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener
import com.ss.baselib.base.ad.common.interf.IAdTool
import com.ss.baselib.base.firebase.AdEventLogger
import com.ss.baselib.base.netConfig.AdConfigManager
import com.ss.baselib.base.util.AppUtils
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.base.util.TaskManager
import com.ss.baselib.ad.pricecompare.PriceComparer
import com.ss.baselib.ad.statistics.AdStatistics
import com.ss.baselib.topon.TopOnAdUtil
import com.ss.baselib.stat2.StatManager
import com.ss.baselib.storage.AppSettings
import com.ss.baselib.tenjin.TenjinManager
import com.ss.baselib.dialog.LoadingDialog
import java.util.Locale

object ApplovinAdUtil {
    /**
     * Each unit is assigned only by its init*Unit method. It stays null while its id is empty.
     */
    private var rewardAd: ApplovinRewardAd? = null
    private var interAd: ApplovinInterstitialAd? = null
    private var bannerAd: ApplovinBannerAd? = null
    private var openAd: ApplovinOpenAd? = null

    fun getRewardAd() = rewardAd
    fun getInterAd() = interAd
    fun getBannerAd() = bannerAd
    fun getOpenAd() = openAd

    var initialized: Boolean = false

    /**
     * Runs when a rewarded ad is not ready: it shows a loading dialog and schedules a check 5000
     * ms later. If the dialog is still showing then, the check dismisses it and asks PriceComparer
     * again, so the source can differ from the one showRewardAD chose. If the dialog is already
     * gone, the check does nothing, and any failure callback must come from the lambda given to
     * LoadingDialog.
     */
    private fun showRewardWaitDialog(activity: Activity?, entrance: String, adCloseListener: RewardAdCloseListener?) {
        val loadingDialog = LoadingDialog(activity) {
            adCloseListener?.adClose(false, 0)
        }
        // The delayed check is scheduled right after posting the show, so the 5000 ms count starts
        // now rather than when the dialog appears.
        TaskManager.execTaskOnUIThread {
            loadingDialog.show()
        }
        TaskManager.execTaskOnUIThreadDelay(
            {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                    var priceResult = PriceComparer.getMoreRevenueByAdType("reward")
                    val adSource = priceResult.second
                    // Any source other than "MAX" or "Bigo" goes to TopOn, matching the show
                    // methods below.
                    if ("MAX" == adSource) {
                        if (null != rewardAd && rewardAd!!.isAdReady()) {
                            rewardAd!!.showAd(activity!!, entrance, adCloseListener, true)
                        } else
                            adCloseListener?.adClose(false, 0)
                    } else if ("Bigo" == adSource) {
                        if (null != BigoAdManager.peekRewardAd() && BigoAdManager.peekRewardAd()!!.isAdReady()) {
                            BigoAdManager.peekRewardAd()!!.showAd(entrance, adCloseListener, true)
                        } else
                            adCloseListener?.adClose(false, 0)
                    } else {
                        if (TopOnAdUtil.isAdReady("reward")) {
                            TopOnAdUtil.showAd("reward", entrance, adCloseListener, activity)
                        } else {
                            adCloseListener?.adClose(false, 0)
                        }
                    }
                }
            }, 5000L
        )
    }


    /**
     * An empty id leaves the unit null. An existing instance is kept, so repeated initAdUnit calls
     * never recreate it. The three init*Unit methods below follow the same two rules.
     */
    private fun initOpenUnit(context: Context, adId: String) {
        if (TextUtils.isEmpty(adId))
            return
        if (openAd == null) openAd = ApplovinOpenAd(adId)
    }

    private fun initInterUnit(activity: Activity, adId: String, isOpen: Boolean = true) {
        if (TextUtils.isEmpty(adId))
            return
        if (interAd == null) interAd = ApplovinInterstitialAd(activity, adId)
    }

    private fun initBannerUnit(activity: Activity, adId: String) {
        if (TextUtils.isEmpty(adId))
            return
        if (bannerAd == null) bannerAd = ApplovinBannerAd(activity, adId)
    }


    private fun initRewardUnit(activity: Activity, adId: String) {
        if (TextUtils.isEmpty(adId))
            return
        if (rewardAd == null) rewardAd = ApplovinRewardAd(activity, adId)
    }

    fun showMediationDebugger(context: Context) {
        AppLovinSdk.getInstance(context).showMediationDebugger()
    }


    /**
     * A null ad is ignored. Otherwise the revenue is logged under "applovin" with the network
     * name, format label and unit id, and the ad is also passed to TenjinManager.
     */
    fun trackAdRevenue(ad: MaxAd?) {
        if (ad == null) return
        val revenue = ad.getRevenue()
        AdEventLogger.logAdRevenue(
            "applovin",
            ad.networkName,
            ad.format.label,
            ad.adUnitId,
            revenue
        )

        TenjinManager.sendMaxRevenue(ad)
    }


    fun normalizeNetworkName(aNetworkName: String?): String {
        // The name is lowercased with the root locale, and null becomes "network_name_null".
        // "Unity Ads" is matched on the raw name and mapped to "unity"; for example, "AdMob"
        // becomes "admob".
        val name = aNetworkName?.lowercase(Locale.ROOT) ?: "network_name_null"
        // The match runs on the raw argument, so only the exact spelling "Unity Ads" maps to
        // "unity". For example, "unity ads" stays "unity ads".
        return when (aNetworkName) {
            "Unity Ads" -> "unity"
            else -> name
        }
    }

    /**
     * Depends on the text of MaxAd.toString(). It takes what follows the first
     * "thirdPartyAdPlacementId=" up to the next comma, or up to the end if there is no comma, and
     * returns an empty string when the key is missing. For example,
     * "...thirdPartyAdPlacementId=123, format=..." gives "123".
     */
    fun getThirdPartyPlacementId(ad: MaxAd): String {
        val adString = ad.toString()

        // 提取 thirdPartyAdPlacementId 的值
        return adString.substringAfter("thirdPartyAdPlacementId=", "").substringBefore(',')
    }

    /**
     * Runs on the UI thread, and does nothing while the banner unit was never created.
     */
    @Keep
    fun hideBannerAds() {
        TaskManager.execTaskOnUIThread {
            if (bannerAd != null) {
                bannerAd!!.removeBanner()
            }
        }
    }

    /**
     * The open unit is always attempted. With isOnlyOpen the reward, interstitial and banner units
     * are skipped, so they exist only after a later call with false, such as the one a MAX show
     * request makes when its unit is null.
     */
    @Keep
    fun initAdUnit(activity: Activity, isOnlyOpen: Boolean = false) {

        LogUtil.e("applovin_sdk", "initAdUnit")
        var adId = AppUtils.getAppMetaDataString(activity, "MaxOpenAdId")
        initOpenUnit(activity, adId)

        if (isOnlyOpen) return

        adId = AppUtils.getAppMetaDataString(activity, "MaxRewardAdId")
        initRewardUnit(activity, adId)

        adId = AppUtils.getAppMetaDataString(activity, "MaxInterAdId")
        initInterUnit(activity, adId)

        adId = AppUtils.getAppMetaDataString(activity, "MaxBannerAdId")
        initBannerUnit(activity, adId)
    }

    /**
     * Sets the stored uuid as the AppLovin user identifier before creating units. If the uuid is
     * empty, it logs "applovin_inited_not_uuid" and creates the units anyway.
     */
    fun setUserIdAndInitAds(activity: Activity, isOnlyOpen: Boolean = false){
        if (!TextUtils.isEmpty(AppSettings.getInstance().uuid)) {
            AppLovinSdk.getInstance(activity).userIdentifier = AppSettings.getInstance().uuid
        } else {
            StatManager.logEvent("applovin_inited_not_uuid")
        }

        initAdUnit(activity, isOnlyOpen)
    }

    /**
     * If the SDK is already initialized, the units are set up at once. Otherwise the SDK is given
     * the "max" mediation provider and verbose logging in debuggable builds, and the units are set
     * up in the initialization callback.
     */
    fun initAppLovinSdk(activity: Activity, isOnlyOpen: Boolean = false) {
        if(AppLovinSdk.getInstance(activity).isInitialized) {
            LogUtil.d("applovin_sdk", "Max SDK already initialized")
            setUserIdAndInitAds(activity, isOnlyOpen)
            return
        }

        AppLovinSdk.getInstance(activity).setMediationProvider("max")
        AppLovinSdk.getInstance(activity).settings.isVerboseLogging = AppUtils.isDebuggable(activity)
        // 初始化 AppLovin SDK
        AppLovinSdk.getInstance(activity).initializeSdk(AppLovinSdk.SdkInitializationListener {
            LogUtil.d("applovin_sdk", "applovin init success")
            setUserIdAndInitAds(activity, isOnlyOpen)
        })

    }


    /**
     * Set the first time the config allows a banner. After that, showBannerAds no longer consults
     * AdConfigManager, even for other entrances.
     */
    private var bannerShown: Boolean = false


    /**
     * The trigger is tracked before the config check, so blocked requests are counted too. A null
     * entrance is tracked as AdStatistics.bannerEntrance but is passed to isConfigOpen as null.
     */
    @Keep
    fun showBannerAds(entrance: String?) {
        AdStatistics.trackAdTrigger(
            entrance ?: AdStatistics.bannerEntrance,
            "mobpub_media_banner"
        )
        if (!bannerShown) {
            if (!AdConfigManager.getInstance().isConfigOpen(entrance)) {
                return
            } else
                bannerShown = true
        }
        TaskManager.execTaskOnUIThread {
            if (bannerAd != null) {
                bannerAd!!.showBanner()
            }
        }

    }

    /**
     * A fast double click returns without calling the listener. Every other path ends in either a
     * showAd call or adClose(false): no activity, a closed config, an ad that is not ready, or a
     * missing unit, which also starts initialization for a later attempt.
     */
    @Keep
    fun showFullVideoAD(fromUnity: Boolean, entrance: String, adCloseListener: AdCloseListener?) {
        if (AppUtils.isFastDoubleClick()) {
            return
        }
        LogUtil.e("applovin_inter", "showInterAD: $entrance")
        TaskManager.execTaskOnUIThread {
            val activity = AppUtils.getWeakActivity(fromUnity)
            if (activity == null) {
                adCloseListener?.adClose(false)
                return@execTaskOnUIThread
            }
            if (!AdConfigManager.getInstance().isConfigOpen(entrance)) {
                adCloseListener?.adClose(false)
                return@execTaskOnUIThread
            }
            // The first value of the pair selects the "default_inter" label and takes precedence
            // over the source labels. The second value picks the source, and any value other than
            // "MAX" or "Bigo" means TopOn. For example, (true, "MAX") logs "default_inter" yet
            // still shows from MAX.
            var priceResult = PriceComparer.getMoreRevenueByAdType("inter")
            val isDefaultPrice = priceResult.first
            val adSource = priceResult.second
            LogUtil.d("applovin_inter", "showInterAD:select $adSource")
            if (isDefaultPrice) {
                AdStatistics.trackAdTrigger(
                    entrance,
                    "default_inter",
                    null
                )
            } else if ("MAX" == adSource) {
                AdStatistics.trackAdTrigger(
                    entrance,
                    "mobpub_media_screen",
                    null
                )
            } else if ("Bigo" == adSource) {
                AdStatistics.trackAdTrigger(
                    entrance,
                    "bigo_inter",
                    null
                )
            } else {
                AdStatistics.trackAdTrigger(
                    entrance,
                    "topon_inter",
                    null
                )
            }
            // A missing MAX unit triggers initAdUnit with isOnlyOpen=false, and this request still
            // fails.
            if ("MAX" == adSource) {
                if (null != interAd) {
                    if (interAd!!.isAdReady()) {
                        interAd!!.showAd(entrance, adCloseListener)
                    } else adCloseListener?.adClose(false)
                } else {
                    initAdUnit(activity)
                    adCloseListener?.adClose(false)
                }
            } else if ("Bigo" == adSource) {
                if (null != BigoAdManager.peekInterstitialAd()) {
                    if (BigoAdManager.peekInterstitialAd()!!.isAdReady()) {
                        BigoAdManager.peekInterstitialAd()!!.showAd(entrance, adCloseListener)
                    } else
                        adCloseListener?.adClose(false)

                } else {
                    BigoAdManager.initSdk()
                    adCloseListener?.adClose(false)
                }
            } else{
                // getAdTool here only decides between showing and initializing TopOn. Readiness
                // goes through TopOnAdUtil.isAdReady, and the lambda adapts the two-argument
                // callback to AdCloseListener by dropping the second value.
                val adTool: IAdTool? = TopOnAdUtil.getAdTool("inter")
                if (adTool != null) {
                    // 检查广告是否准备好
                    if (TopOnAdUtil.isAdReady("inter")) {
                        TopOnAdUtil.showAd(
                            "inter",
                            entrance,
                            { success, _ -> adCloseListener?.adClose(success) },
                            activity
                        )
                    } else {
                        adCloseListener?.adClose(false)
                    }
                } else {
                    TopOnAdUtil.initSdk(activity, false)
                    adCloseListener?.adClose(false)
                }
            }
        }
    }


    /**
     * Uses the same gating as showFullVideoAD, but failures call adClose(false, 0). An ad that is
     * not ready opens showRewardWaitDialog instead of failing at once.
     */
    @Keep
    fun showRewardAD(fromUnity: Boolean, entrance: String, adCloseListener: RewardAdCloseListener?) {
        if (AppUtils.isFastDoubleClick()) {
            return
        }
        TaskManager.execTaskOnUIThread {
            val activity = AppUtils.getWeakActivity(fromUnity)
            if (activity == null) {
                adCloseListener?.adClose(false, 0)
                return@execTaskOnUIThread
            }
            if (!AdConfigManager.getInstance().isConfigOpen(entrance)) {
                adCloseListener?.adClose(false, 0)
                return@execTaskOnUIThread
            }
            var priceResult = PriceComparer.getMoreRevenueByAdType("reward")
            val isDefaultPrice = priceResult.first
            val adSource = priceResult.second
            LogUtil.d("applovin_reward", "showRewardAD:select $adSource")

            // 广告未就绪时为 true
            val isLoad: Boolean
            if ("MAX" == adSource) {
                // != true also counts a null unit as not ready, so isLoad is true when rewardAd is
                // null.
                isLoad = rewardAd?.isAdReady() != true
            } else if ("Bigo" == adSource) {
                isLoad = BigoAdManager.peekRewardAd()?.isAdReady() != true
            } else {
                isLoad = !TopOnAdUtil.isAdReady("reward")
            }

            // 上报触发打点
            if (isDefaultPrice) {
                // isLoad is sent with the trigger as the string "true" or "false".
                AdStatistics.trackAdTrigger(
                    entrance, "default_reward",
                    isLoad.toString()
                )
            } else if ("MAX" == adSource) {
                AdStatistics.trackAdTrigger(
                    entrance, "mobpub_media_reward",
                    isLoad.toString()
                )
            } else if ("Bigo" == adSource) {
                AdStatistics.trackAdTrigger(
                    entrance, "bigo_reward",
                    isLoad.toString()
                )
            } else {
                AdStatistics.trackAdTrigger(
                    entrance, "topon_reward",
                    isLoad.toString()
                )
            }

            if ("MAX" == adSource) {
                if (null != rewardAd) {
                    // A false return from the MAX showAd falls back to the 5000 ms wait dialog.
                    if (!rewardAd!!.showAd(activity, entrance, adCloseListener)) {
                        showRewardWaitDialog(activity, entrance, adCloseListener)
                    }
                } else {
                    initAdUnit(activity)
                    adCloseListener?.adClose(false, 0)
                }
            } else if ("Bigo" == adSource) {
                if (null != BigoAdManager.peekRewardAd()) {
                    if (BigoAdManager.peekRewardAd()!!.isAdReady()) {
                        BigoAdManager.peekRewardAd()!!.showAd(entrance, adCloseListener)
                    } else
                        showRewardWaitDialog(activity, entrance, adCloseListener)
                } else {
                    BigoAdManager.initSdk()
                    adCloseListener?.adClose(false, 0)
                }
            } else {
                // Unlike the interstitial path, TopOn rewarded checks readiness with
                // checkIsAdReadyNoLoad on the tool itself and shows through the tool.
                val adTool: IAdTool? = TopOnAdUtil.getAdTool("reward")
                if (adTool != null) {
                    // 检查广告是否准备好
                    if (adTool.checkIsAdReadyNoLoad()) {
                        adTool.showAd(entrance, adCloseListener, activity)
                    } else {
                        showRewardWaitDialog(activity, entrance, adCloseListener)
                    }
                } else {
                    TopOnAdUtil.initSdk(activity, false)
                    adCloseListener?.adClose(false, 0)
                }
            }
        }

    }
}
