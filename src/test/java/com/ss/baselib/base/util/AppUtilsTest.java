/*
 * Checks how AppUtils reads manifest meta-data, version and labels, how Env rebuilds storage paths
 * from a new root, and how the double-click guard times taps. Meta-data is injected by editing the
 * application info that Robolectric's shadow package manager keeps for the test package.
 */
package com.ss.baselib.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

    /**
     * The application context from AppUtils is shared by every test in this class.
     */
    private final Context app = AppUtils.getAppContext();

    @Test
    public void manifestMetaDataIsReadWithDefaultsForMissingKeys() {
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // The package may declare no meta-data at all, so a Bundle is created before keys are put
        // into it.
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("UiKitUnitId", "unit-7");
        info.metaData.putInt("UiKitAppId", 7);
        assertEquals("unit-7", AppUtils.getAppMetaDataString(app, "UiKitUnitId"));
        assertEquals(7, AppUtils.getAppMetaDataInt(app, "UiKitAppId"));
        // Missing keys fall back to an empty string and to 0.
        assertEquals("", AppUtils.getAppMetaDataString(app, "NoSuchKey"));
        assertEquals(0, AppUtils.getAppMetaDataInt(app, "NoSuchKey"));
        // Version name, version code and label are whatever the test build's package declares.
        assertEquals("1.0.1", AppUtils.getVersionName(app));
        assertEquals(2, AppUtils.getVersionCode(app));
        assertEquals("Miso", AppUtils.getAppName(app));
    }

    @Test
    public void anAppWithoutMetaDataOrAnUnknownPackageGetsTheDefaults() {
        // With no meta-data Bundle at all, each reader returns its default, including the caller's
        // true for the boolean.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        assertEquals("", AppUtils.getAppMetaDataString(app, "TopOnAppId"));
        assertEquals(0, AppUtils.getAppMetaDataInt(app, "BigoAdAppId"));
        assertTrue(AppUtils.getAppMetaDataBoolean(app, "SomeFlag", true));
        // A package that is not installed gives a null name.
        assertNull(AppUtils.getApplicationName(app, "com.example.not.installed"));
    }

    @Test
    public void filePathsFollowANewStorageRoot() {
        Env.INSTANCE.updateFilePathConfig("/data/game");
        // Each path is the new root followed by a fixed tail, and the doubled slash is part of the
        // expected result.
        assertEquals("/data/game/palmreader//cache/image/", Env.INSTANCE.getIMAGES_DIR());
        assertEquals("/data/game/palmreader//cache/pdf/", Env.INSTANCE.getPDF_DIR());
        assertEquals("/data/game/palmreader//DCIM/futureMe/", Env.INSTANCE.getIMAGES_SAVE_DIR());
    }

    @Test
    public void aSecondClickWithinHalfASecondIsADoubleClick() throws Exception {
        // Sleeping half a second first keeps any click from an earlier test out of the window; an
        // immediate second click counts as a double, and one 500 ms later does not.
        Thread.sleep(500);
        assertFalse(AppUtils.isFastDoubleClick());
        assertTrue(AppUtils.isFastDoubleClick());
        Thread.sleep(500);
        assertFalse(AppUtils.isFastDoubleClick());
    }
}
