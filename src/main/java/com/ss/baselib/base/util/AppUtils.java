/*
 * Static helpers built on the Android package manager, system services and intents. They read this
 * app's manifest metadata, version and label, query other packages by name, check network state,
 * and open Play Store or browser pages. Most lookups catch their own failure and return a fixed
 * fallback (null, 0, "", "0.0", true or false, depending on the method), so callers must know each
 * default rather than expect exceptions. Every activity launch goes through safedkStartActivity,
 * and each of its callers catches the exceptions it throws. The only mutable state is the
 * last-click timestamp used by isFastDoubleClick.
 */
package com.ss.baselib.base.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.ss.baselib.BaseLibApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 描述：app 工具类，用于获取包信息
 */

public class AppUtils {

    /**
     * Returns null when ctx is null; otherwise the Settings.Secure.ANDROID_ID string as read
     * through the context's content resolver.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context ctx) {
        String androidId = null;
        if (ctx != null) {
            androidId = Settings.Secure.getString(ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    public static Application getApp() {
        return BaseLibApp.getInstance();
    }

    /**
     * 获取上下文对象
     */
    public static Context getAppContext() {
        return BaseLibApp.getAppContext();
    }

    /**
     * 根据包名获取图标
     */
    public static Drawable getAppIconByPkgName(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        Drawable appIcon = null;
        // Returns null, after printing the stack trace, when no package named pkgName can be
        // found.
        try {
            appIcon = pm.getApplicationIcon(pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appIcon;
    }

    /**
     * 读取 meta boolean 不存在默认为 flase
     *
     * @param ctx    配置的应用 context
     * @param dataId key
     */
    public static Boolean getAppMetaDataBoolean(Context ctx, String dataId) {
        // An absent key or a failed package lookup yields false.
        return getAppMetaDataBoolean(ctx, dataId, false);
    }

    /**
     * 读取 meta boolean
     *
     * @param ctx    配置的应用 context
     * @param dataId key
     */
    public static Boolean getAppMetaDataBoolean(Context ctx, String dataId, boolean defaultVal) {
        boolean val = defaultVal;
        try {
            // GET_META_DATA is required; without it metaData is null and every key falls back to
            // the default.
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // The containsKey check keeps defaultVal for a missing key, e.g. defaultVal true with
            // no entry returns true.
            if (appInfo.metaData != null && appInfo.metaData.containsKey(dataId)) {
                val = appInfo.metaData.getBoolean(dataId);
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }
        return val;
    }

    /**
     * 读取 meta int
     *
     * @param ctx    配置的应用 context
     * @param dataId key
     */
    public static int getAppMetaDataInt(Context ctx, String dataId) {
        // 0 is both the fallback and a legal stored value, so callers cannot tell a missing key
        // from an explicit 0.
        int val = 0;
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.containsKey(dataId)) {
                val = appInfo.metaData.getInt(dataId);
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }
        return val;
    }

    /**
     * 读取 meta String
     *
     * @param ctx    配置的应用 context
     * @param dataId key
     */
    public static String getAppMetaDataString(Context ctx, String dataId) {
        String val = "";
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.containsKey(dataId)) {
                val = appInfo.metaData.getString(dataId);
                // Bundle.getString can return null for a present key, so resetting to "" means
                // this method never returns null.
                if (val == null) {
                    val = "";
                }
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }
        return val;
    }

    /**
     * 获取当前应用名称
     */
    public static String getAppName(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        String appName = null;
        try {
            // The label comes from this app's own package; null, with a stack trace, if the lookup
            // fails.
            appName = pm.getApplicationLabel(pm.getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取手机中所有可启动的app包名
     */
    public static List<String> getLauncherApp(Context context) {
        List<String> pkgNames = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The query is MAIN plus CATEGORY_HOME, so the list holds packages whose activities can
        // serve as the home screen; there is one entry per matching activity, so a package can
        // appear more than once.
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String pkgName = resolveInfo.activityInfo.packageName;
            pkgNames.add(pkgName);
            // Each package name is also printed to standard output.
            System.out.println("属于桌面的应用:" + pkgName);
        }
        return pkgNames;
    }

    /**
     * 获取程序 版本号
     */
    public static int getVersionCode(Context ctx) {
        try {
            PackageInfo packInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            // Reads the int versionCode field; 0 is returned when this app's own package lookup
            // fails.
            return packInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 获取程序 versionName
     */
    public static String getVersionName(Context ctx) {
        String version = "";
        try {
            PackageInfo packInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            // On failure the "" default stays; a found package's versionName is returned as is,
            // even if null.
            version = packInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取适当的弱引用Activity
     *
     * @param useUnity true：使用 UnityPlayerActivity ，flase：Android 实例的 activity
     */
    public static Activity getWeakActivity(boolean useUnity) {
        // Both branches return whatever BaseLibApp holds; nothing here checks for null or a
        // finished activity.
        if (useUnity) {
            return BaseLibApp.getUnityActivity();
        }
        return BaseLibApp.getAndroidActivity();
    }

    /**
     * 跳转到谷歌商店详情页
     */
    public static void goToGooglePlay() {
        Context ctx = AppUtils.getAppContext();
        // Builds the https detail URL for this app's own package, and hands it to the two-argument
        // overload, which uses the Play Store app if present and a browser otherwise.
        String url = "https://play.google.com/store/apps/details?id=" + ctx.getPackageName();
        goToGooglePlay(ctx, url);
    }

    /**
     * 使用浏览器打开一个界面
     *
     * @param url 要打开的网址
     */
    public static boolean gotoBrowser(Context ctx, String url) {
        Uri uri = null;
        // A null url returns false before any parsing.
        if (url == null) {
            return false;
        }
        uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is always set, so ctx may be an application context rather than only an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Failures such as no activity handling the URI are caught and turn into false.
                safedkStartActivity(ctx, intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 如果有谷歌商店，优先下到谷歌商店，否则使用默认浏览器打开链接
     */
    public static void gotoDownload(Context act, String url) {
        String google_play_url = "market://details?id=";
        if (isMarketExist(act)) { // 检查当前设备有无标准谷歌商店
            // 跳过下载链接中固定长度的前缀
            String appId = url.substring(46);
            url = google_play_url + appId;
            gotoMarket(act, url);
        } else {
            // Without the Play Store, the original url is opened unchanged in a browser.
            gotoBrowser(act, url);
        }
    }

    /**
     * 使用谷歌市场打开 App 下载页, 失败返回 false
     */
    public static boolean gotoMarket(Context ctx, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Binding the intent to the Play Store package makes it fail, rather than go to another
        // handler, when the store cannot take it; that failure is caught below and returns false.
        intent.setPackage("com.android.vending");
        // A non-Activity context can only start activities with NEW_TASK; from an Activity,
        // NO_HISTORY keeps the store page out of the back stack once the user leaves it.
        if (ctx instanceof Activity) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            safedkStartActivity(ctx, intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查当前 activity 是否在屏幕顶端
     */
    public static boolean isActivityTop(Class cls, Context ctx) {
        // getRunningTasks(1) asks for the most recent task, and its top activity's class name is
        // compared with cls.getName(); a null manager leaves "" so the result is false.
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Activity.ACTIVITY_SERVICE);
        String cmpNameTemp = "";
        if (null != manager) {
            List<ActivityManager.RunningTaskInfo> list = manager.
                    getRunningTasks(1);
            cmpNameTemp = (list.get(0)).topActivity.getClassName();
        }
        return cmpNameTemp.equals(cls.getName());
    }


    /**
     * 检测应用是否存在
     */
    public static boolean isAppExist(Context ctx, String pkgName) {
        // A null context or package name returns false without a lookup.
        if (ctx == null || pkgName == null) {
            return false;
        }
        boolean isExist = true;
        try {
            // Only whether getPackageInfo throws matters here; any exception, not just
            // NameNotFoundException, counts as not installed.
            ctx.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SHARED_LIBRARY_FILES);

        } catch (Exception e) {
            isExist = false;
        }
        return isExist;
    }

    /**
     * 应用是否处于暂停状态
     */
    public static boolean isAppStop(ApplicationInfo appInfo) {
        // FLAG_STOPPED is set by the system for packages that are force-stopped or have never been
        // launched.
        return (appInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static boolean isAppStop(Context ctx, String pkgName) {
        // Starts as true, so an unknown package or a failed lookup is reported as stopped.
        boolean stopped = true;
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
            stopped = isAppStop(appInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stopped;
    }

    /**
     * APP 是否处于 debug 状态
     */
    public static boolean isDebuggable(Context ctx) {
        // FLAG_DEBUGGABLE reflects the android:debuggable setting of this app's manifest.
        return (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * Wall-clock time in ms of the last call that returned false; it is shared by all callers, so
     * taps on different views within the window also count as doubles.
     */
    private static long sLastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // abs covers a clock set backwards. Example: a false return at 1000 ms records 1000; a
        // call at 1300 gives 300 < 500 and returns true without updating; a call at 1600 gives
        // 600, returns false and records 1600.
        long timeD = Math.abs(time - sLastClickTime);
        if (timeD < 500) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }

    /**
     * 包名是否为输入法包
     */
    public static boolean isInputMethodApp(Context ctx, String pkgName) {
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    pkgName, PackageManager.GET_SERVICES);
            // An input-method service must be protected by BIND_INPUT_METHOD, so any declared
            // service with that permission marks the package as a keyboard; a failed lookup yields
            // false.
            ServiceInfo[] services = packageInfo.services;
            if (services != null) {
                for (ServiceInfo serviceInfo : services) {
                    String permission = serviceInfo.permission;
                    if (permission != null && permission
                            .equals(Manifest.permission.BIND_INPUT_METHOD)) {
                        return true;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 谷歌市场是否存在
     */
    public static boolean isMarketExist(Context ctx) {
        String market_pkn = "com.android.vending";
        return isAppExist(ctx, market_pkn);
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable() {
        boolean bIsNetValid = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) getAppContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo[] infos = manager.getAllNetworkInfo();
                if (infos != null) {
                    for (int i = 0; i < infos.length; i++) {
                        // Only a connected WIFI or MOBILE entry counts; a connected network of
                        // another type alone gives false, and any exception is caught and gives
                        // false.
                        if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                            if (infos[i].getType() == ConnectivityManager.TYPE_WIFI
                                    || infos[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                                bIsNetValid = true;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bIsNetValid;
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkOK() {
        boolean isNetOK = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // Any connected active network type counts here; only NoSuchFieldError is caught,
                // so other exceptions reach the caller.
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null && ni.isConnected()) {
                    isNetOK = true;
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        return isNetOK;
    }


    private static boolean isPhone(String[] boards) {
        // Exact, case-sensitive match of Build.BOARD against each entry; a null board yields
        // false.
        String board = Build.BOARD;
        if (board == null) {
            return false;
        }
        for (String str : boards) {
            if (board.equals(str)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 检查是否是系统应用
     */
    public static boolean isSystemApp(Context ctx, String pkgName) {
        // Starts as true, so a package that cannot be looked up is reported as a system app.
        boolean isSystemApp = true;
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
            isSystemApp = isSystemApp(appInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSystemApp;
    }

    public static boolean isSystemApp(ApplicationInfo appInfo) {
        boolean isSystemApp = false;
        // FLAG_SYSTEM marks apps installed on the system image.
        if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            isSystemApp = true;
            return isSystemApp;
        }
        return isSystemApp;
    }


    public static void setSimulateClick(View view, float x, float y) {
        // Both events share one timestamp, so the view sees a zero-length press; the up point is 1
        // px below the down point, and x, y are in the view's own coordinates as for any
        // dispatchTouchEvent.
        long downTime = SystemClock.uptimeMillis();
        final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, x, y, 0);
        final MotionEvent upEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_UP, x, y + 1, 0);
        view.dispatchTouchEvent(downEvent);
        view.dispatchTouchEvent(upEvent);
        // Events from obtain come from a pool; recycling them after the synchronous dispatch
        // returns them to it, so the view must not keep references.
        downEvent.recycle();
        upEvent.recycle();
    }


    private static void goToGooglePlay(Context context, String deepLink, String googlePlayBrowserLink) {
        // The Play Store app is used only when it is installed and the deep link is non-empty;
        // otherwise a non-empty browser link opens in a browser, and with neither nothing happens.
        if (isMarketExist(context) && !TextUtils.isEmpty(deepLink)) {
            Uri uri = Uri.parse(deepLink);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                safedkStartActivity(context, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(googlePlayBrowserLink)) {
            gotoBrowser(context, googlePlayBrowserLink);
        }
    }

    public static void goToGooglePlay(Context context, String google_play_market_url) {
        if (google_play_market_url.contains("market://")) {
            google_play_market_url = google_play_market_url.replace("market://", "https://play.google.com/store/apps/");
        }
        goToGooglePlay(context, google_play_market_url, google_play_market_url);
    }

    /**
     * 返回应用名称
     */
    public static String getApplicationName(Context context, String packageName) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            // Returns null when the package is not found.
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        String applicationName = (String) packageManager
                .getApplicationLabel(applicationInfo);
        return applicationName;
    }


    /**
     * 获取当前进程名称
     */
    public static String getCurrProcessName(Context ctx) {
        try {
            // This process's pid is matched against the running processes; "" is returned when the
            // list is null, when no entry matches or when any exception occurs.
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runProcessInfo = manager.getRunningAppProcesses();
            if (runProcessInfo == null) {
                return "";
            }
            for (ActivityManager.RunningAppProcessInfo processInfo : runProcessInfo) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 返回手机中的包名
     */
    public static List<String> getInstalledApp(Context context) {
        List<String> listPkgName = new ArrayList<String>();
        Context appContext = context.getApplicationContext();
        PackageManager pm = appContext.getPackageManager();
        // Flag 0 asks only for basic info; the platform's package visibility rules decide which
        // packages appear.
        List<PackageInfo> listPackageInfo = pm.getInstalledPackages(0);
        for (int i = 0, size = listPackageInfo.size(); i < size; i++) {
            listPkgName.add(listPackageInfo.get(i).packageName);
        }
        return listPkgName;

    }

    /**
     * 获取用户安装的应用程序数量
     */
    public static int getInstalledAppSize(Context context) {
        int cnt = 0;
        List<ApplicationInfo> appinfoLst = context.getApplicationContext().getPackageManager()
                .getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo appinfo : appinfoLst) {
            // Counts each package whose FLAG_SYSTEM bit is not set.
            if (!isSystemApp(appinfo)) {
                cnt += 1;
            }
        }
        return cnt;
    }

    /**
     * 获取当前语言和地区
     */
    public static String getLanguage() {
        String country = "zh-CN";
        try {
            Locale current = Locale.getDefault();
            // Joins language and country with a dash, e.g. "en-US"; a locale with no country gives
            // "en-". "zh-CN" is returned only if this throws.
            country = String.format("%s-%s", current.getLanguage(), current.getCountry());
        } catch (Throwable e) {

        }
        return country;
    }

    /**
     * 获取时区，整形
     */
    public static int getTimeZone() {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // ZONE_OFFSET is the raw offset in ms, without daylight saving; dividing by 3,600,000
        // truncates toward zero, so +05:30 (19,800,000 ms) gives 5 and -03:30 gives -3.
        int timeZone = cal.get(Calendar.ZONE_OFFSET) / 60 / 60 / 1000;
        return timeZone;
    }


    /**
     * 获取版本号
     */
    public static int getVersionCodeByPkgName(Context ctx, String pkgName) {
        int versionCode = 0;
        // A null name or an unknown package gives 0; the not-found case is logged through
        // LogUtil.i.
        if (pkgName != null) {
            PackageManager pm = ctx.getPackageManager();
            try {
                PackageInfo pinfo = pm.getPackageInfo(pkgName, 0);
                versionCode = pinfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.i("AppUtils", "getVersionCodeByPkgName=" + pkgName + " has " + e.getMessage());
            }
        }
        return versionCode;
    }

    public static String getVersionNameByPkgName(Context ctx, String pkgName) {
        // "0.0" stays for a null name or an unknown package; a found package's versionName is
        // returned as is, even if null.
        String version = "0.0";
        if (pkgName != null) {
            PackageManager pm = ctx.getPackageManager();
            try {
                PackageInfo pinfo = pm.getPackageInfo(pkgName, 0);
                version = pinfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return version;
    }


    public static String getAppNameByPkgName(Context ctx, String pkgName) {
        // Works like getAppName but for any package; returns null, with a stack trace, when the
        // package is not found.
        PackageManager pm = ctx.getPackageManager();
        String appName = null;
        try {
            appName = pm.getApplicationLabel(pm.getApplicationInfo(pkgName,
                    PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }
        return appName;
    }

    // 记录调用后启动 Activity，intent 为空时不做处理
    public static void safedkStartActivity(Context context, Intent intent) {
        // The fixed log line is written before the null check, so it appears even when nothing is
        // started; exceptions from startActivity propagate to the caller.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
