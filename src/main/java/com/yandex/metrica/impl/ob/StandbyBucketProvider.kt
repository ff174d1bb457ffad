/*
 * Builds a BackgroundRestrictionsState from two separate system-service reads. The first is the
 * app's standby bucket from UsageStatsManager, mapped onto the AppStandbyBucket enum. The second
 * is ActivityManager's background-restricted flag. Each read is wrapped in
 * AndroidUtils.withSystemService, and the two results go to the constructor in that order.
 */
package com.yandex.metrica.impl.ob

import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import com.yandex.metrica.DoNotInline

@TargetApi(Build.VERSION_CODES.P)
@DoNotInline
object StandbyBucketProvider {
    /**
     * The first constructor argument is the mapped standby bucket and the second is the
     * background-restricted flag.
     */
    @JvmStatic
    fun getAppStandbyState(context: Context, converter: AppStandbyBucketConverter): BackgroundRestrictionsState = BackgroundRestrictionsState(

        AndroidUtils.withSystemService(
            { usageStatsManager: UsageStatsManager ->
                val appStandbyBucket = usageStatsManager.appStandbyBucket
                // Below P the result is null instead of an enum constant.
                if (AndroidUtils.isApiAtLeast(Build.VERSION_CODES.P)) {
                    // RESTRICTED is tested first and only on R or later.
                    when {
                        // 45 is the restricted bucket, which exists since API 30
                        AndroidUtils.isApiAtLeast(Build.VERSION_CODES.R) && appStandbyBucket == UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> BackgroundRestrictionsState.AppStandbyBucket.RESTRICTED
                        // Buckets are matched by exact equality with the platform constants, so
                        // any value not listed here falls through to null.
                        appStandbyBucket == UsageStatsManager.STANDBY_BUCKET_ACTIVE -> BackgroundRestrictionsState.AppStandbyBucket.ACTIVE
                        appStandbyBucket == UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> BackgroundRestrictionsState.AppStandbyBucket.WORKING_SET
                        appStandbyBucket == UsageStatsManager.STANDBY_BUCKET_FREQUENT -> BackgroundRestrictionsState.AppStandbyBucket.FREQUENT
                        appStandbyBucket == UsageStatsManager.STANDBY_BUCKET_RARE -> BackgroundRestrictionsState.AppStandbyBucket.RARE
                        else -> null
                    }
                } else null
            },
            context, "usagestats", "getting app standby bucket", "usageStatsManager"
        ),
        AndroidUtils.withSystemService(
            { activityManager: ActivityManager -> activityManager.isBackgroundRestricted },
            context, "activity", "getting is background restricted", "activityManager"
        )
    )
}
