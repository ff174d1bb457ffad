/*
 * Checks that LogUtil writes to the Android log under the app tag or a given tag, skips empty
 * messages, and writes nothing while switched off; ShadowLog captures the output, and teardown
 * switches logging back on because the switch outlives each test.
 */
package com.ss.baselib.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

    @After
    public void restore() {
        LogUtil.setLogEnable(true);
    }

    @Test
    public void linesGoOutUnderTheAppLabelOrTheGivenTag() {
        LogUtil.setLogEnable(true);
        ShadowLog.clear();
        LogUtil.d("plain");
        LogUtil.e("net", "failed");
        // An empty message is not written, which is why "net" ends up with a single entry.
        LogUtil.e("net", "");
        assertEquals("Miso", LogUtil.APP_TAG);
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("Miso").get(0).type);
        assertEquals(1, ShadowLog.getLogsForTag("net").size());
        assertEquals("failed", ShadowLog.getLogsForTag("net").get(0).msg);
    }

    @Test
    public void switchedOffNothingIsLogged() {
        LogUtil.setLogEnable(false);
        ShadowLog.clear();
        LogUtil.i("quiet");
        LogUtil.w("net", "quiet");
        LogUtil.e("net", "quiet", new RuntimeException());
        // Only the "quiet" lines are checked, because other code may log in the same run.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> "quiet".equals(l.msg)));
    }
}
