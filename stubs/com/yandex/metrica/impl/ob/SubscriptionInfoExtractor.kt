// Stand-in for AppMetrica's SubscriptionInfoExtractor: reads the MCC and MNC through the string getters of API 29.
package com.yandex.metrica.impl.ob

import android.annotation.TargetApi
import android.os.Build
import android.telephony.SubscriptionInfo

@TargetApi(Build.VERSION_CODES.Q)
object SubscriptionInfoExtractor {
    @JvmStatic
    fun extractMcc(info: SubscriptionInfo): Int? = info.mccString?.toIntOrNull()

    @JvmStatic
    fun extractMnc(info: SubscriptionInfo): Int? = info.mncString?.toIntOrNull()
}
