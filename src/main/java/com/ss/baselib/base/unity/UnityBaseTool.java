/*
 * Static helpers that game code calls for attribution values, environment facts and event logging.
 * Attribution values and the chosen time zone are read from AppSettings, and missing attribution
 * values come back as empty strings. Device, version and install data come from StatManager,
 * StatAppUtil and Machine through the app context. setTimeZone stores the zone that getTimeZone,
 * getOffset and UnityTool.getLocalTimeStamp read back.
 */
package com.ss.baselib.base.unity;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.ss.baselib.base.netConfig.ShotConfigManager;
import com.ss.baselib.base.stat.util.Machine;
import com.ss.baselib.base.stat.util.StatAppUtil;
import com.ss.baselib.base.util.AppUtils;
import com.ss.baselib.base.util.LogUtil;
import com.ss.baselib.stat2.StatManager;
import com.ss.baselib.storage.AppSettings;

import java.util.TimeZone;

public class UnityBaseTool {

    //===================配置信息begin====================//

    public static String adCreativeId() {
        return AppSettings.getInstance().getString("shot_ad_creavive_id", "");
    }

    public static String adSet() {
        return AppSettings.getInstance().getString("shot_ad_set_id", "");
    }

    public static String adCampaign() {
        return AppSettings.getInstance().getString("shot_adc", "");
    }

    /**
     * Always empty; no setting is read.
     */
    public static String adGroup() {
        return "";
    }

    public static String mediaSource() {
        return AppSettings.getInstance().getString("shot_ms", "");
    }

    public static String gaid() {
        return AppSettings.getInstance().getString("shot_gaid", "");
    }

    public static void setTimeZone(String timeZone) {
        AppSettings.getInstance().putString("key_timezone", timeZone);
    }

    /**
     * Falls back to the device's default zone ID until setTimeZone has stored one.
     */
    public static String getTimeZone() {
        return AppSettings.getInstance().getString("key_timezone",
                TimeZone.getDefault().getID());
    }

    /**
     * For a zone at UTC+8 this returns 28,800,000; an ID that TimeZone does not recognise resolves
     * to GMT and gives 0.
     */
    public static int getOffset(long millis) {
        return TimeZone.getTimeZone(getTimeZone()).getOffset(millis);
    }

    //===================配置信息end====================//

    //===================环境信息====================//

    public static String mobileId() {
        return AppSettings.getInstance().getUuid();
    }

    /**
     * Serialises the StatManager mobile object to JSON on each call, with a new Gson instance
     * every time.
     */
    public static String getMobileJson() {
        return new Gson().toJson(StatManager.getInstance().getMobile());
    }

    public static int appVersion() {
        return StatAppUtil.getVersionCode(AppUtils.getAppContext());
    }

    public static String appVersionName() {
        return StatAppUtil.getVersionName(AppUtils.getAppContext());
    }

    public static String country() {
        // A stored user country wins; otherwise the SIM country from StatAppUtil is the default.
        return AppSettings.getInstance().getString("key_user_country", StatAppUtil.getSimCountry(AppUtils.getAppContext()));
    }


    public static String lang() {
        return Machine.getLanguage(AppUtils.getAppContext());
    }

    public static int installDays() {
        return StatAppUtil.getInstallDays();
    }


    //===================环境信息end====================//


    //===================发送数据begin====================//
    public static void statEvent(String firebaseEvent, String firebaseValue, String firebaseRemark, String eventPropertyValue) {
        // The two null arguments leave those positions unset; the other four values are passed
        // through unchanged.
        StatManager.logEventWithRemarks(firebaseEvent, null, firebaseValue, null,
                firebaseRemark, eventPropertyValue);
    }

    //===============接口=================//

    @Keep
    public static boolean isBonusShow() {
        // Reads the live flag from ShotConfigManager on every call and logs it at error level
        // under the tag shot.
        boolean isShow = ShotConfigManager.getInstance().isBonusShow();
        LogUtil.e("shot", "isBonusShow:" + isShow);
        return isShow;
    }

}
