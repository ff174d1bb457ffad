/*
 * Finds the current process name and whether it is the app's main process, and opens external
 * pages: a store listing through the package in APP_GOOGLEPLAY_PACKAGE_NAME, or a URL in a
 * browsable app. getCurProcessName caches its answer in sCurProcess. It asks ActivityManager first
 * and reads /proc/<pid>/cmdline only when that gives nothing. goToMarketOrBrowser checks that the
 * market package is installed, tries the market launch, then falls back to the browser. Every
 * launch adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts and passes through
 * safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6.
 */
package com.ss.baselib.base.stat.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;
import com.ss.baselib.BaseLibApp;
import com.ss.baselib.base.util.AppUtils;
import com.ss.baselib.base.util.LogUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class PackageUtil {
    /**
     * Cached process name, written under the class lock in getCurProcessName; it stays null if
     * both lookups return null, so a later call tries again.
     */
    private static String sCurProcess = null;
    public static boolean checkAndInitProcessInfo(Context context){
        String process = getCurProcessName();
        // Checks against the application context from BaseLibApp; the result is true for the main
        // process and also when no name could be found.
        return isMainProcessOfRecorderApplication(BaseLibApp.getInstance().getApplicationContext(), process);
    }
    public static String getCurProcessName() {
        // Locking on the class makes concurrent first calls share one lookup and one cached value.
        synchronized (PackageUtil.class) {
            if (sCurProcess != null) {
                return sCurProcess;
            }
            String processName = getCurProcessNameByActivityManager();
            // A null or empty answer falls through to the cmdline read, whose result is cached
            // even when empty; only null leaves the cache unset.
            if (!TextUtils.isEmpty(processName)) {
                sCurProcess = processName;
                LogUtil.d("PackageUtil", "getCurProcessNameByActivityManager: " + sCurProcess);
            } else {
                sCurProcess = getProcessNameByCmdLine();
                LogUtil.d("PackageUtil", "getProcessNameByCmdLine: " + sCurProcess);
            }
            return sCurProcess;
        }
    }

    public static String getCurProcessNameByActivityManager() {
        try {
            Context context = AppUtils.getAppContext();
            int pid = Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            // Matches on our own pid; any exception, including a null process list, ends in null.
            for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String getPhoneDisplayName(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Gives the locale's name written in that same locale's language.
        return locale.getDisplayName(locale);
    }


    /**
     * <获取当前进程名>
     * 读取 /proc/[pid]/cmdline 文件来获取进程名
     */
    public static String getProcessNameByCmdLine() {
        String processName = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + Process.myPid() + "/cmdline"), "iso-8859-1"));
            int c;
            StringBuilder nameBuilder = new StringBuilder();
            // cmdline holds NUL-separated arguments, so stopping at the first 0 (or at -1 for end
            // of file) keeps only the process name, e.g. "com.app:push" followed by a NUL gives
            // "com.app:push".
            while ((c = reader.read()) > 0) {
                nameBuilder.append((char) c);
            }
            // Any failure to open or read leaves processName null.
            processName = nameBuilder.toString();
        } catch (Exception e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        return processName;
    }

    /**
     * 判断指定进程是否为主进程
     */
    public static boolean isMainProcess(Context context, String processName) {
        // A null context or name counts as main; otherwise only a name equal to the package name
        // is main, so "com.app:remote" gives false for package "com.app".
        if (context == null || processName == null
                || processName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 判断指定进程是否为主进程
     */
    public static boolean isMainProcessOfRecorderApplication(Context context, String processName) {
        // Same rule as isMainProcess.
        if (context == null || processName == null
                || processName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }
    public static final String GOOGLE_PLAY_MARKET_PREFIX = "market://details?id=";
    public static final String GOOGLE_PLAY_WEB_MARKEY_PREFIX = "https://play.google.com/store/apps/details?id=";
    public static final String APP_GOOGLEPLAY_PACKAGE_NAME = "com.android.vending";


    public static void shareApp() {
    }

    public static boolean goToBrowser(Context context, String url) {
        // A null or empty URL returns false without launching anything.
        if (url == null || url.equals("")) {
            return false;
        }
        Intent viewIntent = new Intent();
        viewIntent.setAction("android.intent.action.VIEW");
        // The DEFAULT and BROWSABLE categories limit resolution to activities that accept links
        // opened this way.
        viewIntent.addCategory("android.intent.category.DEFAULT");
        viewIntent.addCategory("android.intent.category.BROWSABLE");
        Uri uri = Uri.parse(url);
        viewIntent.setData(uri);
        if (context instanceof Activity) {
            try {
                PackageUtil.safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, viewIntent);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        } else {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws at launch.
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                PackageUtil.safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, viewIntent);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
    }

    public static boolean goToMarketOrBrowser(Context context, String googlemarket, String browser) {
        boolean isOpenGoogleMarket = false;
        boolean isOpenBrowser = false;
        // The market is tried only when its package is installed; its absence or a failed launch
        // falls back to the browser URL.
        if (isExistGoogleMarket(context)) {
            //打开google market
            isOpenGoogleMarket = gotoMarketForAPK(context, googlemarket);
        }
        if (!isOpenGoogleMarket) {
            //使用浏览器打开
            isOpenBrowser = goToBrowser(context, browser);
        }
        // True when either launch started.
        return isOpenGoogleMarket ? isOpenGoogleMarket : isOpenBrowser;
    }

    /**
     * 前往googleplay 下载.apk 应用
     */
    public static boolean gotoMarketForAPK(Context context, String googlePlayUrl) {
        if (googlePlayUrl == null || googlePlayUrl.equals("")) {
            return false;
        }
        try {
            // Success only means startActivity returned without throwing.
            gotoMarketThrowException(context, googlePlayUrl);
            return true;
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static void gotoMarketThrowException(Context context, String googlePlayUrl) throws ActivityNotFoundException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayUrl));
        // setPackage limits the intent to that one app, so if it cannot handle the URL the launch
        // throws ActivityNotFoundException instead of offering other apps.
        intent.setPackage(APP_GOOGLEPLAY_PACKAGE_NAME);
        if (context instanceof Activity) {
            PackageUtil.safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageUtil.safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);

        }
    }

    /**
     * 判断是否有google market
     */
    public static boolean isExistGoogleMarket(Context context) {
        return isApplicationExsit(context, APP_GOOGLEPLAY_PACKAGE_NAME);
    }

    /**
     * 检查某个包名应用是否存在
     */
    public static boolean isApplicationExsit(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            // getPackageInfo throws when the package is not installed, and the catch turns that
            // into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Logs a fixed message through Logger, then starts the intent; a null intent is skipped
     * silently, and exceptions from startActivity reach the caller.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)
            return;
        context.startActivity(intent);
    }
    
}
