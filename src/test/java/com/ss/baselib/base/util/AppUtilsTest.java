package com.ss.baselib.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private final Context app = AppUtils.getAppContext();

    @Test
    public void manifestMetaDataIsReadWithDefaultsForMissingKeys() {
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("UiKitUnitId", "unit-7");
        info.metaData.putInt("UiKitAppId", 7);
        assertEquals("unit-7", AppUtils.getAppMetaDataString(app, "UiKitUnitId"));
        assertEquals(7, AppUtils.getAppMetaDataInt(app, "UiKitAppId"));
        assertEquals("", AppUtils.getAppMetaDataString(app, "NoSuchKey"));
        assertEquals(0, AppUtils.getAppMetaDataInt(app, "NoSuchKey"));
        assertEquals("1.0.1", AppUtils.getVersionName(app));
        assertEquals(2, AppUtils.getVersionCode(app));
        assertEquals("Miso", AppUtils.getAppName(app));
    }

    @Test
    public void aSecondClickWithinHalfASecondIsADoubleClick() throws Exception {
        Thread.sleep(500);
        assertFalse(AppUtils.isFastDoubleClick());
        assertTrue(AppUtils.isFastDoubleClick());
        Thread.sleep(500);
        assertFalse(AppUtils.isFastDoubleClick());
    }
}
