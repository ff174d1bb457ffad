/*
 * Checks that each ToastUtils call shows a toast with the gravity, vertical offset and duration
 * its name suggests, reading the latest one from ShadowToast.
 */
package com.ss.baselib.base.util;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.widget.Toast;

import com.ss.baselib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    /**
     * Only the latest toast is inspected, so each call has to be checked before the next toast is
     * shown.
     */
    private static void assertToast(String text, int gravity, int yOffset, int duration) {
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertEquals(gravity, toast.getGravity());
        assertEquals(yOffset, toast.getYOffset());
        assertEquals(duration, toast.getDuration());
    }

    @Test
    public void toastsSitWhereTheirNamesSay() {
        ToastUtils.showBottomShortToast(R.string.no_googlemarket_tip);
        assertToast(AppUtils.getAppContext().getString(R.string.no_googlemarket_tip),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 40, Toast.LENGTH_SHORT);
        ToastUtils.showCenterLongToast("centre");
        assertToast("centre", Gravity.CENTER, 0, Toast.LENGTH_LONG);
        ToastUtils.showTopShortToast("top");
        assertToast("top", Gravity.TOP | Gravity.CENTER_HORIZONTAL, 40, Toast.LENGTH_SHORT);
    }
}
