/*
 * Assorted helpers. They map a source string to a short network name, shorten large numbers with
 * an M suffix, and look up drawables by name. They also read the time from a web server's Date
 * header into app settings, check whether a package is installed, and open a URL in an outside
 * activity. getNetTime runs on TaskManager's thread pool and writes both the network and local
 * timestamps through AppSettings. showPrivacyPolicy starts its activity through
 * startActivitySafely.
 */
package com.ss.baselib.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;
import com.ss.baselib.storage.AppSettings;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Random;

public class ToolUtil {

    public static String extractSourceName(String source) {
        if (TextUtils.isEmpty(source)){
            return "";
        }
        source = source.toLowerCase();
        LogUtil.e("allLower:" + source);
        // Checks run in this order and the first substring found wins, so an input holding two
        // listed names returns the earlier one.
        if (source.contains("facebook")) {
            return "facebook";
        } else if (source.contains("applovin")) {
            return "applovin";
        } else if (source.contains("bytedance")) {
            return "bytedance";
        } else if (source.contains("google")) {
            return "google";
        } else if (source.contains("ironsource")) {
            return "ironsource";
        } else if (source.contains("mintegral")) {
            return "mintegral";
        } else if (source.contains("snapchat")) {
            return "snapchat";
        } else if (source.contains("unity")) {
            return "unity";
        }else if (source.contains("pangle")) {
            return "pangle";
        }else {
            // Only after every listed name fails is one package prefix removed and the remaining
            // text checked once more; anything else comes back lowercased as is.
            source = source.replace("com.mopub", "");
            if (source.contains("mopub")){
                return "mopub";
            }else {
                return source;
            }
        }
    }


    public static String formatNumNoDigitFloor(int num) {
        String formatName;
        // Exactly 1,000,000 and below go to DecimalFormatUtils. Above it, 2,345,678 gives part0 2
        // and part1Tens 3. Then 2 + 0.3 is added as numbers before "M" is appended, giving "2.3M".
        if (num > 1000000) {
            int part0 = num / 1000000;
            int part1 = num % 1000000;
            int part1Tens = part1 / 100000;
            float contrast = (float) part1Tens / 10;
            formatName = part0 + contrast + "M";
        } else {
            formatName = DecimalFormatUtils.parseToNoDigitFloor(num);
        }
        return formatName;
    }

    public static String formatNumTwoDigitFloor(float num) {
        String formatName;
        if (num > 1000000) {
            // Whole millions plus tenths, floored: 2,345,678 gives 2 + 0.3 = "2.3M".
            float part0 = (int) (num / 1000000);
            float part1 = num % 1000000;
            float part1Tens = (int) (part1 / 100000);
            float contrast = part1Tens / 10;
            formatName = part0 + contrast + "M";
        } else {
            formatName = DecimalFormatUtils.parseToTwoDigit(num);
        }
        return formatName;
    }
    public static int getDrawableRes(Context context, String name) {
        try {
            // getIdentifier returns 0 when no drawable has that name; -1 comes only from an
            // exception.
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Public and mutable, so callers may point getNetTime at another server before it runs.
     */
    public static String netTimeUrl = "https://time1.google.com";

    /**
     * 从时间服务器获取网络时间戳并保存，同时记录本地时间戳
     */
    public static void getNetTime() {
        // The local time is written only together with a network time, so the stored pair always
        // marks when that network time was read.
        TaskManager.execThreadPoolTask(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(netTimeUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(1000 * 60);
                    conn.connect();
                    long timestamp = 0L;
                    // The time comes from the HTTP Date header; 0 means the header is missing, and
                    // then the old stored pair is kept.
                    timestamp = conn.getDate();

                    if (timestamp != 0L) {
                        // System.currentTimeMillis() is taken after the response arrives, right
                        // before both values are written.
                        AppSettings.getInstance().putLong("key_local_timestamp", System.currentTimeMillis());
                        AppSettings.getInstance().putLong("key_net_timestamp", timestamp);
                        LogUtil.e("getNetTime", timestamp + "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike, releasing the connection.
                    if (null != conn) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    private static String getRamdomPhone() {
        StringBuilder sb = new StringBuilder();
        Random r = new Random();
        int[] three = {130, 150, 180};
        sb.append(three[r.nextInt(3)]);
        sb.append("****");
        int last = r.nextInt(9999) + 1;
        if (last < 10) {
            sb.append("000");
        } else if (last < 100) {
            sb.append("00");
        } else if (last < 1000) {
            sb.append("0");
        }
        sb.append(last);
        return sb.toString();
    }


    public static <T> boolean isEmpty(List<T> lists) {
        return lists == null || lists.size() == 0 ? true : false;
    }

    public static boolean isInstall(Context context, String pkName) {
        final PackageManager packageManager = context.getPackageManager();
        boolean isInstalled = false;
        try {
            // Throws NameNotFoundException when the package is absent, which leaves isInstalled
            // false.
            android.content.pm.PackageInfo packageInfo = packageManager.getPackageInfo(pkName, PackageManager.GET_GIDS);
            if (packageInfo != null) {
                isInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } finally {
            LogUtil.e("isInstall : " + isInstalled);
            // Returning from finally also discards any other exception thrown in the try, so the
            // method yields false instead of throwing.
            return isInstalled;
        }
    }

    public static void showPrivacyPolicy(Context context, String url) {
        //从网络连接中获取进行打开
        Uri uri = Uri.parse(url);

        //调用系统方法进行连接跳转
        if (null != uri) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed when context is not an Activity, such as the application context; without it
            // startActivity throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Failures such as no app being able to view the URL are caught here and only printed.
            try {
                startActivitySafely(context, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored; other failures from startActivity reach the caller.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
