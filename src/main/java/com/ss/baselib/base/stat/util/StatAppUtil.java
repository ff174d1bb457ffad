/*
 * Gathers app and device facts for statistics: process name, Android ID, country, manifest
 * channel, version, and counts of days since the first open. The first-open time lives in
 * AppSettings under key_first_open_time. getAppFirstInstallTime writes it on its first call, and
 * every day-count method reads it. getInstallRawDay, isDiffDayForSign and isSecRetention measure
 * days between midnights of a fixed UTC+8 zone. They find each midnight by shifting the time eight
 * hours before taking the remainder of a day.
 */
package com.ss.baselib.base.stat.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ss.baselib.BaseLibApp;
import com.ss.baselib.base.util.AppUtils;
import com.ss.baselib.base.util.LogUtil;
import com.ss.baselib.base.util.TimeUtils;
import com.ss.baselib.storage.AppSettings;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class StatAppUtil {
    /**
     * Reloaded from AppSettings on every getAppFirstInstallTime call, so it does not act as a
     * cache.
     */
    private static long sAppInstallTime = 0;

    public static String getProcessName(Context context) {
        ActivityManager am = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am
                .getRunningAppProcesses();
        // A null list, or no process with our pid, gives null.
        if (processInfos == null)
            return null;
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == Process.myPid()) {
                if (info.processName != null) {
                    return info.processName;
                }
            }
        }
        return null;
    }


    public static int getInstallDays(){
        // Counts whole ONE_DAY spans since the first open and adds one, so the first span is day
        // 1.
        return (int) ((System.currentTimeMillis() - getAppFirstInstallTime())/TimeUtils.ONE_DAY) + 1;
    }

    public static int getInstallRawDay(){
        // The stored network timestamp serves as the clock; without one the answer is always 1.
        long nowMillis = AppSettings.getInstance().getLong("key_net_timestamp", -1);
        if(nowMillis < 0){
            return 1;
        }
        // Debug mode uses the device clock instead.
        if(BaseLibApp.debugMode){
            nowMillis = System.currentTimeMillis();
        }
        long day = 24 * 3600 * 1000;
        long hour8 = 8 * 3600 * 1000;
        long zoneNowTime = nowMillis + hour8;
        // Floors to UTC+8 midnight: 17:00 UTC is 01:00 UTC+8, the remainder is one hour, so the
        // result is 16:00 UTC of that UTC day.
        long todayZeroTime = nowMillis - zoneNowTime % day;
        long installTime = StatAppUtil.getAppFirstInstallTime();
        long installZoneTime = installTime + hour8;
        long firstEnterZeroTime = installTime - installZoneTime % day;
        // Worked case: a first open at 15:00 UTC (23:00 UTC+8) and now at 17:00 UTC on the same
        // UTC day floor to 8 hours before and 16 hours after that UTC midnight. They are 24 hours
        // apart, so the result is day 2 although only two hours passed.
        return (int) ((todayZeroTime - firstEnterZeroTime)/day) + 1;
    }

    public static long getAppFirstInstallTime(){
        // A missing key reads as -1, so the first call stores the current time and later calls
        // return that stored value.
        sAppInstallTime = AppSettings.getInstance().getLong("key_first_open_time", -1);
        if(sAppInstallTime < 0){
            sAppInstallTime = System.currentTimeMillis();
            AppSettings.getInstance().putLong("key_first_open_time", sAppInstallTime);
        }
        return sAppInstallTime;
    }

    public static String getAndroidId(Context context) {
        String androidId = null;
        if (context != null) {
            // A null context gives null.
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    /**
     * @return e.g. "cn". The lower-case country code of the default locale.
     */
    public static String getCountry() {
        return Locale.getDefault().getCountry().toLowerCase();
    }

    /**
     * @return the lower-case SIM country code, or the default locale's
     * country when it is not available or the app is debuggable.
     */
    public static String getSimCountry(Context context) {
        // Debuggable builds skip the SIM and use the locale country.
        if (AppUtils.isDebuggable(context)) {
            return getCountry();
        }

        String simeCountry = "";
        try {

            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // An exception, such as a missing telephony service, keeps the empty string, which
            // then falls back to the locale.
            simeCountry = telephonyManager.getSimCountryIso();
        } catch (Exception e) {

        }
        if (simeCountry == null || simeCountry.trim().equals("")) {
            return getCountry();
        }
        // A comma-joined value, as reported for two SIMs, gives the first non-blank of its first
        // two parts, or else the locale country; e.g. ",de" splits into "" and "de" and returns
        // "de".
        if (simeCountry.contains(",")) {
            String[] simCountryList = simeCountry.split(",");
            if (simCountryList != null && simCountryList.length > 1) {
                if (simCountryList[0] != null
                        && !simCountryList[0].trim().equals("")) {
                    return simCountryList[0].toLowerCase();
                }
                if (simCountryList[1] != null
                        && !simCountryList[1].trim().equals("")) {
                    return simCountryList[1].toLowerCase();
                }
                return getCountry();
            }
        }

        return simeCountry.toLowerCase();
    }

    /**
     * Same parsing as getSimCountry, but it ignores debug builds and returns an empty string
     * wherever getSimCountry would use the locale.
     */
    public static String getSimCountryNoLocalFallback(Context context) {
        String simeCountry = "";
        try {

            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            simeCountry = telephonyManager.getSimCountryIso();
        } catch (Exception e) {

        }
        if (simeCountry == null || simeCountry.trim().equals("")) {
            return "";
        }
        if (simeCountry.contains(",")) {
            String[] simCountryList = simeCountry.split(",");
            if (simCountryList != null && simCountryList.length > 1) {
                if (simCountryList[0] != null
                        && !simCountryList[0].trim().equals("")) {
                    return simCountryList[0].toLowerCase();
                }
                if (simCountryList[1] != null
                        && !simCountryList[1].trim().equals("")) {
                    return simCountryList[1].toLowerCase();
                }
                return "";
            }
        }

        return simeCountry.toLowerCase();
    }

    public static String getAppChannel(Context context) {
        // Reads the meta-data key Channel, with "200" as the default.
        return getAppChannel(context, "Channel", "200");
    }
    public static String getAppChannel(Context context, String key, String defValue) {
        String strChannel = defValue;
        try {
            PackageManager packageManager = context.getPackageManager();
            // GET_META_DATA is needed for ai.metaData to be filled in.
            ApplicationInfo ai = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (null != bundle) {
                Set<String> keys = bundle.keySet();
                for (Iterator<String> it = keys.iterator(); it.hasNext(); ) {
                    String keyStr = it.next();
                    // The value of the first key equal to key is taken; numeric meta-data becomes
                    // its decimal text via toString, and an absent key keeps defValue.
                    if (keyStr.equals(key)) {
                        Object val = ai.metaData.get(keyStr);
                        strChannel = val.toString();
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strChannel;
    }


    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // Stays 0 when the package lookup fails.
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static boolean isDiffDayForSign(long now, long last){
        long dayl = 24 * 3600 * 1000;
        long hour8 = 8 * 3600 * 1000;
        long nowzonetime = now + hour8;
        long todayzeroTime = now - nowzonetime % dayl;
        long firstEnterzonetime = last + hour8;
        long firstEnterzeroTime = last - firstEnterzonetime % dayl;
        if(BaseLibApp.debugMode){
            SimpleDateFormat simpleDateFormat =   new   SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
            String nowstr = simpleDateFormat.format(todayzeroTime);
            String laststr = simpleDateFormat.format(firstEnterzeroTime);
        }
        long pastDay = todayzeroTime - firstEnterzeroTime;
        // True when now falls on a later UTC+8 day than last. For example, 15:00 and 17:00 UTC of
        // one UTC day fall on either side of UTC+8 midnight, so they return true. A now on an
        // earlier day gives a negative gap and false.
        return pastDay >= dayl;
    }


    public static boolean isSecRetention(){
        long now = System.currentTimeMillis();
        long last = StatAppUtil.getAppFirstInstallTime();
        long dayl = 24 * 3600 * 1000;
        long hour8 = 8 * 3600 * 1000;
        long nowzonetime = now + hour8;
        long todayzeroTime = now - nowzonetime % dayl;
        long firstEnterzonetime = last + hour8;
        long firstEnterzeroTime = last - firstEnterzonetime % dayl;
        if(BaseLibApp.debugMode){
            SimpleDateFormat simpleDateFormat =   new   SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
            String nowstr = simpleDateFormat.format(todayzeroTime);
            String laststr = simpleDateFormat.format(firstEnterzeroTime);
            LogUtil.e("devtag","nowZeroTime:"+todayzeroTime+"firstEnterZeroTime:"+firstEnterzeroTime);
            LogUtil.e("devtag","nowStr:"+nowstr+"firstStr:"+laststr);
        }

        // True only on the UTC+8 day right after the first-open day; it is false on the first-open
        // day itself and on every day after that next one.
        return dayl == (todayzeroTime-firstEnterzeroTime);
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            // Stays an empty string when the lookup fails.
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

}
