/*
 * Configures the shadowed subscription, usage-stats and activity services first, because both
 * readers query those services when they are called, and then prints what each reader returns.
 */
package com.yandex.metrica.impl.ob;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.telephony.SubscriptionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

/** Reads the active SIMs and the standby state on a device that has one roaming SIM, in the rare bucket. */
@RunWith(RobolectricTestRunner.class)
public class MetricaProbesExample {
    @Test
    public void run() {
        Application context = RuntimeEnvironment.getApplication();
        // Following the parsing checked in DeviceStateProbesTest, MCC "250" and MNC "02" read as
        // 250 and 2, with roaming true.
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setMcc("250").setMnc("02").setDataRoaming(1)
                        .setCarrierName("Carrier").buildSubscriptionInfo());
        shadowOf(context.getSystemService(UsageStatsManager.class))
                .setCurrentAppStandbyBucket(UsageStatsManager.STANDBY_BUCKET_RARE);
        // With the restriction off, the printed standby state carries false alongside the RARE
        // bucket.
        shadowOf(context.getSystemService(ActivityManager.class)).setBackgroundRestricted(false);

        System.out.println("active SIMs: " + ActiveSubscriptionProvider.getActiveSubscriptions(context));
        System.out.println("standby: " + StandbyBucketProvider.getAppStandbyState(context, new AppStandbyBucketConverter()));
    }
}
