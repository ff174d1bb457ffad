/*
 * Reads the device's active SIM subscriptions through SubscriptionManager and turns each one into
 * a SimInfo holding the country code, the network code, whether data roaming is enabled, and the
 * carrier name as text. The service call goes through AndroidUtils.withSystemService, and a null
 * list from it becomes an empty list, so callers never get null.
 */
package com.yandex.metrica.impl.ob

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import com.yandex.metrica.DoNotInline

@TargetApi(Build.VERSION_CODES.M)
@DoNotInline
object ActiveSubscriptionProvider {
    @JvmStatic
    fun getActiveSubscriptions(context: Context): List<SimInfo> = AndroidUtils.withSystemService(
        { subscriptionManager: SubscriptionManager -> subscriptionManager.activeSubscriptionInfoList },
        context, "telephony_subscription_service", "getting active subcription info list", "SubscriptionManager"
    )?.map { info: SubscriptionInfo ->
        SimInfo(
            if (AndroidUtils.isApiAtLeast(Build.VERSION_CODES.Q)) {
                // From Q onward both codes come through SubscriptionInfoExtractor, while older
                // releases read the integer getters on SubscriptionInfo directly.
                SubscriptionInfoExtractor.extractMcc(info)
            } else {
                info.mcc
            },
            if (AndroidUtils.isApiAtLeast(Build.VERSION_CODES.Q)) {
                SubscriptionInfoExtractor.extractMnc(info)
            } else {
                info.mnc
            },
            info.dataRoaming == SubscriptionManager.DATA_ROAMING_ENABLE,
            info.carrierName?.toString()
        )
    } ?: listOf()
}
