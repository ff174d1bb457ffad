/*
 * Wraps android.util.Log behind one global switch, sLogEnable, which every method checks before
 * writing; overloads without a tag use APP_TAG, the app's label read once when the class loads.
 */
package com.ss.baselib.base.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 描述：日志工具类
 */

public class LogUtil {

    /**
     * Computed during class initialization, so the app context from BaseLibApp must already be
     * available the first time any LogUtil member is used; if the label lookup fails this is null.
     */
    public static final String APP_NAME = AppUtils.getAppName(AppUtils.getAppContext());
    public final static String APP_TAG = APP_NAME;

    /**
     * On by default; setLogEnable changes it for every caller at once.
     */
    private static boolean sLogEnable = true;

    public static boolean isLogEnable() {
        return sLogEnable;
    }

    public static void setLogEnable(boolean logEnable) {
        sLogEnable = logEnable;

    }

    // Log.d
    public static void d(String msg) {
        d(APP_TAG, msg);
    }

    public static void d( String tag, String msg) {
        if (sLogEnable) {
            Log.d(tag, msg);
        }
    }

    // Log.e
    public static void e(String msg) {
        if (sLogEnable) {
            Log.e(APP_TAG, msg);
        }
    }

    public static void e( String msg, Throwable tr) {
        if (sLogEnable) {
            Log.e(APP_TAG, msg, tr);
        }
    }

    /**
     * 当前信息使用 APP_TAG 作为TAG
     *
     * @param msg
     */
    public static void i(String msg) {
        if (sLogEnable) {
            Log.i(APP_TAG, msg);
        }
    }

    public static void i( String tag, String msg) {
        if (sLogEnable) {
            Log.i(tag, msg);
        }
    }

    // Log.w
    public static void w(String msg) {
        if (sLogEnable) {
            Log.w(APP_TAG, msg);
        }
    }

    public static void w( String tag, String msg) {
        if (sLogEnable) {
            Log.w(tag, msg);
        }
    }

    /**
     * 判断当前错误是否为空
     * @param tag
     * @param msg
     */
    public static void e( String tag, String msg) {
        if (sLogEnable) {
            // Only this overload drops empty or null messages; the others pass them to Log as they
            // are.
            if (TextUtils.isEmpty(msg)){
                return;
            }
            Log.e(tag, msg);
        }
    }

    /**
     * 打印错误信息
     * @param tag
     * @param msg
     * @param throwable
     */
    public static void e(String tag, String msg, Throwable throwable){
        if (sLogEnable) {

            Log.e(tag, msg, throwable);
        }
    }

}
