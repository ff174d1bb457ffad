/*
 * Callback contract for ad lifecycle events, each reported with the ad platform and ad type
 * strings.
 */
package com.ss.baselib.ad.event

interface AdEventListener {

    fun onAdShown(adPlatform: String, adType: String, isCached:Boolean)

    fun onAdRevenue(adPlatform: String, adType: String, revenue: Double)

    fun onAdClicked(adPlatform: String, adType: String)

    fun onAdClosed(adPlatform: String, adType: String, fromAd: Boolean)
}
