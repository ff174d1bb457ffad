/*
 * Mediation settings parsed from JSON by Gson, with helpers that turn the string fields into a
 * Boolean switch and an integer delay.
 */
package com.ss.baselib.base.netConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.text.toIntOrNull

@Keep
data class MediationConfig(
    @SerializedName("mediation")
    val mediation: String?, // 中介平台
    @SerializedName("ad_type")
    val adType: String?, // 广告类型
    @SerializedName("switch")
    val switch: String?, // 开关，"on" 表示开启
    @SerializedName("lazy_init")
    val lazyInitSecond: String?, // 延迟初始化时间(秒)
) {
    /**
     * The match ignores case, so "ON" counts; a null switch gives false.
     */
    val isSwitchOn: Boolean
        get() = switch.equals("on", ignoreCase = true)

    fun getLazyInitSecond(): Int {
        // A missing or non-integer value gives 0; for example, "2.5" gives 0 and "3" gives 3.
        return lazyInitSecond?.toIntOrNull() ?: 0
    }
}
