/*
 * Checks that a shown LoadingDialog holds a ProgressBar and ignores touches outside it, and that
 * the back key calls the finished callback exactly once and dismisses the dialog.
 */
package com.ss.baselib.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.ss.baselib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsProgressAndOnlyBackClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The count is a one-element array so the lambda can raise it; nothing may call the
        // callback before back is pressed.
        int[] finished = {0};
        LoadingDialog dialog = new LoadingDialog(activity, () -> finished[0]++);
        dialog.show();
        assertTrue(dialog.findViewById(R.id.progressBar) instanceof ProgressBar);
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertEquals(0, finished[0]);

        // onKeyDown returns true, so the dialog consumes the back key itself.
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, finished[0]);
        assertFalse(dialog.isShowing());
    }
}
