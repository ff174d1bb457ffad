/*
 * Turns one ad impression into a Firebase Analytics "ad_impression" event. It first writes a debug
 * line through LogUtil, then fills a Bundle and logs it through the FirebaseAnalytics instance of
 * the app context.
 */
package com.ss.baselib.base.firebase

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.ss.baselib.BaseLibApp
import com.ss.baselib.base.util.LogUtil

/**
 * Logs the revenue of each ad impression to Firebase Analytics as an "ad_impression" event.
 */
object AdEventLogger {

    fun logAdRevenue(platform: String, network: String?, format: String?, adUnitId: String?, revenue: Double?) {
        LogUtil.d("firebase", "ad_impression platform:$platform network:$network format:$format revenue:$revenue")
        val params = Bundle()
        params.putString("ad_platform", platform)
        params.putString("ad_source", network)
        params.putString("ad_format", format)
        params.putString("ad_unit_name", adUnitId)
        // A null revenue is sent as 0.0, so the event still carries a numeric value, and the
        // currency is fixed to USD.
        params.putDouble("value", revenue ?: 0.0)
        params.putString("currency", "USD")
        FirebaseAnalytics.getInstance(BaseLibApp.getAppContext()).logEvent("ad_impression", params)
    }
}
