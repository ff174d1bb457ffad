/*
 * Tenjin ad event settings parsed by Gson. The key event picks the event name to report and
 * whether an ad type matches it.
 */
package com.ss.baselib.base.netConfig

import com.google.gson.annotations.SerializedName

/*
key_event ：取值包含event_a/event_b/event_c/event_d
ad_count ：广告数量
ecpm ：event_b 与event_d 生效
 */
data class TenjinAdEventConfig(
    @SerializedName("key_event")
    val keyEvent: String? = null,
    @SerializedName("ad_count")
    val adCount: Int = 0,
    @SerializedName("ecpm")
    val ecpm: Float = 0f
) {
    companion object {
        const val EVENT_A = "event_a"
        const val EVENT_B = "event_b"
        const val EVENT_C = "event_c"
        const val EVENT_D = "event_d"
    }

    fun getTenjinEventName(): String {
        // Lowercasing lets "EVENT_B" match. event_d, a null key and any unknown key all fall to
        // the else branch. Example: event_b with adCount 3 and ecpm 12.7 gives "Tenjin_Ad_3_E_12",
        // because toInt drops the fraction.
        return when (keyEvent?.lowercase()) {
            EVENT_A -> "Tenjin_Ad_${adCount}"
            EVENT_B -> "Tenjin_Ad_${adCount}_E_${ecpm.toInt()}"
            EVENT_C -> "Tenjin_interAd_${adCount}"
            else -> "Tenjin_interAd_${adCount}_E_${ecpm.toInt()}"
        }
    }

    /*如果是插屏广告，上报 Tenjin_interAd_XX，eventA/eventB 仅匹配激励广告，eventC/eventD 仅匹配插屏广告
     * */
    fun isMatchAdType(adType: String): Boolean {
        // A null or unknown key event never matches any ad type, even though getTenjinEventName
        // still returns a name for it.
        return when (keyEvent?.lowercase()) {
            EVENT_A -> adType == "reward"
            EVENT_B -> adType == "reward"
            EVENT_C -> adType == "inter"
            EVENT_D -> adType == "inter"
            else -> false
        }
    }


    override fun toString(): String {
        // ecpm is left out for event_a and event_c, which have no ecpm part in their names.
        return when (keyEvent?.lowercase()) {
            EVENT_A -> "event = $keyEvent, adCount = $adCount"
            EVENT_C -> "event = $keyEvent, adCount = $adCount"
            else -> "event = $keyEvent, adCount = $adCount, ecpm = $ecpm"
        }
    }


}
