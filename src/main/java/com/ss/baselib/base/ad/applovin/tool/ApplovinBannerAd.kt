/*
 * Shows an AppLovin MAX banner as a fixed 50dp strip along the bottom of the activity's content
 * view, requesting the first ad as soon as the object is built. It reports request, load failure,
 * show, click, close and display-error events with the cached network name, third-party placement
 * id and revenue. loadAd and the listener callbacks share the loading, adReady and retryCount
 * flags: loadAd sets loading, onAdLoaded marks the banner ready, and onAdLoadFailed clears both
 * flags and schedules a retry with exponential backoff. showBanner attaches the view and starts
 * auto-refresh, and removeBanner reverses both steps.
 */
package com.ss.baselib.base.ad.applovin.tool

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.ss.baselib.BaseLibApp
import com.ss.baselib.ad.event.AdStatsManager
import com.ss.baselib.ad.statistics.AdStatistics
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.common.interf.IBidding
import com.ss.baselib.base.stat.util.DisplayUtils
import com.ss.baselib.base.stat.util.StatAppUtil
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.base.util.TaskManager
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

/**
 * AppLovin MAX banner 广告加载器（底部 50dp 条）。
 */
class ApplovinBannerAd(activity: Activity, adUnitId: String) : IBidding {

    /**
     * Set only by onAdLoaded and cleared only by onAdLoadFailed; loadAd leaves it alone, so it can
     * stay true while a new request is in flight.
     */
    private var adReady = false

    private var ad: MaxAd? = null
    private var loading = false
    /**
     * Kept as a Double because it is used directly as the exponent in 2.0.pow; it counts failures
     * since the last success or the last non-retry loadAd.
     */
    private var retryCount = 0.0

    private var networkName: String? = null
    private var thirdPartyPlacementId: String? = null
    private var adRevenue = 0.0
    private val adView: MaxAdView = MaxAdView(adUnitId, activity)
    private var entrance: String = AdStatistics.bannerEntrance

    /**
     * The activity's content root; the `!!` throws at construction if the lookup returns null.
     */
    private val container: ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)!!

    /**
     * Only logs the revenue; revenue reporting happens in onAdDisplayed.
     */
    private class RevenueListener : MaxAdRevenueListener {
        override fun onAdRevenuePaid(ad: MaxAd?) {
            LogUtil.e("applovin_banner", "onAdRevenuePaid revenue = ${ad?.revenue}")
        }
    }

    init {
        adView.setListener(object : MaxAdViewAdListener {
            override fun onAdExpanded(ad: MaxAd?) = Unit

            override fun onAdCollapsed(ad: MaxAd?) = Unit

            override fun onAdLoaded(ad: MaxAd) {
                this@ApplovinBannerAd.ad = ad
                // Cached here because the display, click and hide callbacks report these fields
                // instead of reading them from the ad again.
                networkName = ApplovinAdUtil.normalizeNetworkName(ad.networkName)
                thirdPartyPlacementId = ApplovinAdUtil.getThirdPartyPlacementId(ad)
                adRevenue = ad.revenue
                LogUtil.d("applovin_banner", "onAdLoaded: adNetwork:$networkName; thirdPartyAdPlacementId:$thirdPartyPlacementId;")
                retryCount = 0.0
                loading = false
                adReady = true
            }

            override fun onAdDisplayed(ad: MaxAd) {
                LogUtil.e("applovin_banner", "onAdDisplayed")
                // The show event carries the displayed ad's own revenue, not the cached adRevenue.
                AdStatistics.trackAdShow(entrance, getStatisticAdType(), networkName, thirdPartyPlacementId, ad.revenue)
                ApplovinAdUtil.trackAdRevenue(ad)
                AdStatsManager.getAdEventCallback().onAdRevenue("MAX", "banner", ad.revenue)
            }

            override fun onAdHidden(ad: MaxAd) {
                LogUtil.e("applovin_banner", "onAdHidden:")
                AdStatistics.trackAdClose(entrance, getStatisticAdType(), networkName, thirdPartyPlacementId)
                AdStatsManager.getAdEventCallback().onAdClosed("MAX", "banner", false)
            }

            override fun onAdClicked(ad: MaxAd) {
                LogUtil.e("applovin_banner", "onAdClicked")
                AdStatistics.trackAdClick(entrance, getStatisticAdType(), networkName, thirdPartyPlacementId)
                AdStatsManager.getAdEventCallback().onAdClicked("MAX", "banner")
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                LogUtil.e("applovin_banner", "onAdLoadFailed:errorCode:$error")
                AdStatistics.trackAdFailed(entrance, getStatisticAdType(), error.code.toString())
                // Worked delays from the formula below: the 1st failure waits 2 s, the 3rd waits 8
                // s, and the 6th and every later one waits 64 s.
                retryCount += 1.0
                // Must be cleared before the delayed retry runs, because otherwise loadAd's
                // loading guard would drop the retry.
                loading = false
                adReady = false

                // 指数退避：2^n 秒，封顶 2^6 = 64s。
                val delay = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryCount)).toLong())
                // keepRetry = true keeps retryCount so the backoff grows; any other loadAd call
                // resets it to zero. The retry runs on the UI thread, as it loads the ad view.
                TaskManager.execTaskOnUIThreadDelay(Runnable { this@ApplovinBannerAd.loadAd(keepRetry = true) }, delay)
            }

            override fun onAdDisplayFailed(ad: MaxAd, errorCode: MaxError) {
                LogUtil.e("applovin_banner", "onAdDisplayFailed:errorCode:$errorCode \n $ad")
                // The reload that follows uses the default keepRetry = false, so it also resets
                // the backoff count.
                AdStatistics.trackAdError(entrance, getStatisticAdType(), networkName, thirdPartyPlacementId)
                // 显示失败后重新加载。
                loadAd()
            }
        })

        adView.setRevenueListener(RevenueListener())

        // 固定 50dp 高，底部居中。
        val heightPixels = DisplayUtils.dip2px(BaseLibApp.getAppContext(), 50f)
        // FrameLayout params carry the bottom gravity; the width fills the container and the
        // height is fixed.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels)
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        adView.setLayoutParams(params)

        // The first request goes out here with the default banner entrance, before showBanner has
        // attached the view.
        loadAd()
    }

    /**
     * The fixed type string passed to every AdStatistics call in this class.
     */
    override fun getStatisticAdType(): String = "mobpub_media_banner"

    /**
     * Returns an empty string until the first onAdLoaded.
     */
    override fun getNetwork(): String = networkName ?: ""

    /**
     * Revenue of the last loaded ad; loadAd does not reset it, but retrieveAdInfo can.
     */
    override fun getRevenue(): Double = adRevenue

    override fun checkIsAdReadyNoLoad(): Boolean = adReady

    /**
     * When the banner is not ready, this also starts a load; that load is a no-op while one is
     * already running.
     */
    override fun isAdReady(): Boolean {
        val ready = checkIsAdReadyNoLoad()
        if (!ready) {
            loadAd()
        }
        return ready
    }

    /**
     * Only detaches the view and stops refresh; the view is not destroyed, so showBanner can
     * attach it again.
     */
    fun removeBanner() {
        container.removeView(adView)
        adView.stopAutoRefresh()
    }

    /**
     * While a load is in flight, the call returns before the new entrance is stored, so that
     * entrance is lost.
     */
    fun loadAd(entrance: String = this.entrance, keepRetry: Boolean = false) {
        if (loading) {
            LogUtil.e("applovin_banner", "adLoading no request")
            return
        }
        if (!keepRetry) {
            retryCount = 0.0
        }
        loading = true
        // While a load is in flight, retrieveAdInfo reads 0.0 until the next onAdLoaded.
        ad = null
        LogUtil.e("applovin_banner", "loadAd")
        // The listener callbacks read this.entrance, so later events are reported under the new
        // entrance.
        this.entrance = entrance
        AdStatistics.trackAdRequest(entrance, getStatisticAdType(), null)
        adView.loadAd()
    }

    /**
     * Call removeBanner before calling this again, because addView throws for a view that already
     * has a parent; the placement string is the app's install-day count.
     */
    fun showBanner() {
        container.addView(adView)
        adView.setPlacement(StatAppUtil.getInstallDays().toString())
        adView.startAutoRefresh()
    }

    /**
     * No-op: the banner has no destroy-and-rebuild path.
     */
    override fun loadAdByDestroy(entrance: String) = Unit

    override fun retrieveAdInfo() {
        // 从当前 MaxAd 重新读取 revenue，修正缓存值。
        val currentRevenue = ad?.revenue ?: 0.0
        // For example, after loadAd has cleared ad, a cached value of 0.5 is corrected to 0.0.
        if (currentRevenue.compareTo(adRevenue) != 0) {
            LogUtil.e("applovin_banner", "修正广告价值为：$currentRevenue")
            adRevenue = currentRevenue
        }
    }
}
