// Stand-in for AppMetrica's SimInfo: what one active SIM reports.
package com.yandex.metrica.impl.ob

data class SimInfo(
    val mcc: Int?,
    val mnc: Int?,
    val dataRoaming: Boolean,
    val carrierName: String?
)
