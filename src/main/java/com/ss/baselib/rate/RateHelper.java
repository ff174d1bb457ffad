/*
 * Gates the rating dialog behind a row of checks: a stored on/off flag, how many times it was
 * shown, an hour since the last showing, a working network, and an installed market app. Each
 * failed check calls finish(false) on the listener when one is given and returns false. If all
 * pass, the dialog is shown with the listener and true is returned. The two entry points differ
 * only in the show-count limit.
 */
package com.ss.baselib.rate;

import android.content.Context;

import com.ss.baselib.BaseLibApp;
import com.ss.baselib.base.listener.RateDialogListener;
import com.ss.baselib.base.util.AppUtils;
import com.ss.baselib.base.util.TimeUtils;
import com.ss.baselib.base.stat.util.PackageUtil;
import com.ss.baselib.storage.AppSettings;
import com.ss.baselib.dialog.RateDialog;

public class RateHelper {


    public static boolean showRateDialog(Context context, RateDialogListener rateDialogListener) {
        // Defaults to true, so the dialog is allowed until the flag is stored as false.
        if (!AppSettings.getInstance().getBoolean("key_rate_should_show", true)) {
            if (rateDialogListener != null) {
                rateDialogListener.finish(false);
            }
            return false;
        }
        // Counts 0 and 1 pass; 2 or more block.
        if (AppSettings.getInstance().getInt("key_rate_show_times", 0) >= 2) {
            if (rateDialogListener != null) {
                rateDialogListener.finish(false);
            }
            return false;
        }
        long preTime = AppSettings.getInstance().getLong("key_rate_pre_show_time", 0);
        // With no stored time preTime is 0, so the gap equals the current epoch milliseconds and
        // the check passes.
        if (System.currentTimeMillis() - preTime < TimeUtils.ONE_HOUR) {
            if (rateDialogListener != null) {
                rateDialogListener.finish(false);
            }
            return false;
        }
        if (!AppUtils.isNetworkOK()) {
            if (rateDialogListener != null) {
                rateDialogListener.finish(false);
            }
            return false;
        }
        if (!PackageUtil.isExistGoogleMarket(BaseLibApp.getAppContext())) {
            if (rateDialogListener != null) {
                rateDialogListener.finish(false);
            }
            return false;
        }
        // On success the listener is not called here; it is handed to RateDialog.
        new RateDialog(context, rateDialogListener).show();
        return true;
    }

    public static boolean showRateDialogLoose(Context context, RateDialogListener rateDialogListener) {
        if (!AppSettings.getInstance().getBoolean("key_rate_should_show", true)) {
            if (rateDialogListener != null) {
                rateDialogListener.finish(false);
            }
            return false;
        }
        // Unlike showRateDialog, a count of 2 still passes; only 3 or more block.
        if (AppSettings.getInstance().getInt("key_rate_show_times", 0) > 2) {
            if (rateDialogListener != null) {
                rateDialogListener.finish(false);
            }
            return false;
        }
        long preTime = AppSettings.getInstance().getLong("key_rate_pre_show_time", 0);
        if (System.currentTimeMillis() - preTime < TimeUtils.ONE_HOUR) {
            if (rateDialogListener != null) {
                rateDialogListener.finish(false);
            }
            return false;
        }
        if (!AppUtils.isNetworkOK()) {
            if (rateDialogListener != null) {
                rateDialogListener.finish(false);
            }
            return false;
        }
        if (!PackageUtil.isExistGoogleMarket(BaseLibApp.getAppContext())) {
            if (rateDialogListener != null) {
                rateDialogListener.finish(false);
            }
            return false;
        }
        new RateDialog(context, rateDialogListener).show();
        return true;
    }
}
