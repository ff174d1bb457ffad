/*
 * Checks two device-state readers against Robolectric shadows. ActiveSubscriptionProvider turns
 * active subscription infos into SimInfo values. StandbyBucketProvider maps the app standby bucket
 * through AppStandbyBucketConverter and pairs the result with the background-restriction flag in a
 * BackgroundRestrictionsState.
 */
package com.yandex.metrica.impl.ob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.telephony.SubscriptionManager;

import com.yandex.metrica.impl.ob.BackgroundRestrictionsState.AppStandbyBucket;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class DeviceStateProbesTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void activeSubscriptionsAreTheActiveSims() {
        ShadowSubscriptionManager subscriptions = shadowOf(context.getSystemService(SubscriptionManager.class));
        subscriptions.setActiveSubscriptionInfoList(Arrays.asList(
                SubscriptionInfoBuilder.newBuilder().setId(1).setMcc("250").setMnc("01").setDataRoaming(1)
                        .setCarrierName("First").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setMcc("310").setMnc("x").setDataRoaming(0)
                        .buildSubscriptionInfo()));
        // MCC "250" becomes 250, MNC "01" becomes 1 and roaming 1 becomes true. For the second
        // SIM, the MNC "x" is not a number and yields null, roaming 0 gives false, and the missing
        // carrier name gives null.
        assertEquals(Arrays.asList(new SimInfo(250, 1, true, "First"), new SimInfo(310, null, false, null)),
                ActiveSubscriptionProvider.getActiveSubscriptions(context));

        // Without the read-phone-state permission the reader returns an empty list instead of
        // throwing.
        subscriptions.setReadPhoneStatePermission(false);
        assertTrue(ActiveSubscriptionProvider.getActiveSubscriptions(context).isEmpty());
    }

    @Test
    public void standbyStateMapsTheBucketAndCarriesTheRestriction() {
        UsageStatsManager usage = context.getSystemService(UsageStatsManager.class);
        shadowOf(context.getSystemService(ActivityManager.class)).setBackgroundRestricted(true);
        // The last two entries are raw values rather than named constants: the test expects 45 to
        // map to RESTRICTED and 5 to no bucket.
        int[] buckets = {UsageStatsManager.STANDBY_BUCKET_ACTIVE, UsageStatsManager.STANDBY_BUCKET_WORKING_SET,
                UsageStatsManager.STANDBY_BUCKET_FREQUENT, UsageStatsManager.STANDBY_BUCKET_RARE, 45, 5};
        AppStandbyBucket[] expected = {AppStandbyBucket.ACTIVE, AppStandbyBucket.WORKING_SET, AppStandbyBucket.FREQUENT,
                AppStandbyBucket.RARE, AppStandbyBucket.RESTRICTED, null};
        for (int i = 0; i < buckets.length; i++) {
            // Each pass changes only the bucket. The restriction flag set above stays true, so
            // every expected state carries true.
            shadowOf(usage).setCurrentAppStandbyBucket(buckets[i]);
            assertEquals(new BackgroundRestrictionsState(expected[i], true),
                    StandbyBucketProvider.getAppStandbyState(context, new AppStandbyBucketConverter()));
        }
    }
}
