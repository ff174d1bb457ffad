// Stand-in for AppMetrica's BackgroundRestrictionsState: the app's standby bucket and whether background work is restricted.
package com.yandex.metrica.impl.ob

data class BackgroundRestrictionsState(
    val appStandbyBucket: AppStandbyBucket?,
    val backgroundRestricted: Boolean?
) {
    enum class AppStandbyBucket { ACTIVE, WORKING_SET, FREQUENT, RARE, RESTRICTED }
}
