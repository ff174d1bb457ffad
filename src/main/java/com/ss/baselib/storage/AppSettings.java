/*
 * Wraps one private SharedPreferences file as a lazily created singleton. It stores app-level
 * settings, device-derived hashes, counters and attribution fields under the string keys declared
 * here. The generic get and put helpers skip null keys and fall back to the caller's default. The
 * put helpers write with apply(), while the three version-record save methods use commit().
 * onAppStart is the startup path: it seeds the first-install version code when needed, then
 * initFirstOpen records first-open data and logs start events through StatManager. The uuid, IMEI
 * and MAC hashes are built with commons-codec MD5 and cached in the same file.
 */
package com.ss.baselib.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.baselib.BaseLibApp;
import com.ss.baselib.base.stat.util.Machine;
import com.ss.baselib.base.stat.util.StatAppUtil;
import com.ss.baselib.base.util.AppUtils;
import com.ss.baselib.base.util.LogUtil;
import com.ss.baselib.base.util.TimeUtils;
import com.ss.baselib.stat2.StatManager;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * App一些设置类
 *
 */
public class AppSettings {

    /**
     * Created on the first getInstance call and kept for the life of the process, so instance
     * methods that call getInstance() act on this same object.
     */
    static private AppSettings instance;

    private Context context;
    private SharedPreferences preferences;
    /**
     * Joined with an underscore and a version code to give one key per version; for example,
     * version 7 maps to key_first_time_from_version_code_7.
     */
    private static final String FIRST_TIME_FROM_VERSION_CODE_KEY = "key_first_time_from_version_code";

    /**
     * Changing this name makes the class read a different preferences file, so every value saved
     * earlier would no longer be found.
     */
    public static final String PREFS_FILE_NAME = "sharedpreferences_file_name";



    /**
     * The key strings below are what existing data is stored under on the device. Editing one
     * makes values saved under the old string unreadable.
     */
    public static final String LAST_ABTEST_SERVER_ID_KEY = "key_last_abtest_server_id";//最后一个abtest的服务器id
    public static final String RATE_SHOW_TIMES_KEY = "key_rate_show_times";
    public static final String RATE_SHOULD_SHOW_KEY = "key_rate_should_show";
    public static final String RATE_PRE_SHOW_TIME_KEY = "key_rate_pre_show_time";



    public static final String SHOT_MS = "shot_ms";
    public static final String SHOT_ADC = "shot_adc";
    public static final String SHOT_AD_CAMPAIGN_ID = "shot_ad_campaign_id";
    public static final String SHOT_AD_CREATIVE_ID = "shot_ad_creavive_id";
    public static final String SHOT_AD_SET_ID = "shot_ad_set_id";
    public static final String SHOT_AD_SITE_ID = "shot_ad_site_id";
    public static final String SHOT_AD_IS_FIRST_INSTALL = "shot_ad_is_first_install";
    public static final String SHOT_CP = "shot_cp";
    public static final String SHOT_AGENT_CODE = "shot_agent_code";

    public static final String SHOT_GAID = "shot_gaid";
    public static final String IS_GET_SERVER_CAMPAIGN = "is_get_server_campaign";
    public static final String IS_GET_TENJIN_CALLBACK = "is_get_tenjin_callback";


    private static final String VERSION_CODE_KEY = "key_version_code";

    public static final String LAST_LAUNCH_TIME_KEY = "key_last_launch_time";
    public static final String FIRST_OPEN_KEY = "key_first_open";
    public static final String FIRST_OPEN_TIME_KEY = "key_first_open_time";
    public static final String ADMOB_OPEN_AD_SHOW_TIMES_KEY = "Key_admob_open_ad_show_times";
    public static final String FIRST_INSTALL_CODE_KEY = "key_first_install_code";

    public static final String USER_ID_KEY = "key_user_id";
    public static final String USER_TOKEN_KEY = "key_user_token";
    public static final String ANDROID_ID_KEY = "key_android_id";




    public static final String USER_DATA_KEY = "key_user_data";
    public static final String NET_TIMESTAMP_KEY = "key_net_timestamp";
    public static final String LOCAL_TIMESTAMP_KEY = "key_local_timestamp";

    public static final String USER_OAID_KEY = "key_user_oaid";
    public static final String IMEI_KEY = "key_imei";
    public static final String MAC_KEY = "keu_mac";
    public static final String IS_UPLOAD_ATTRIBUTION_KEY = "key_is_upload_attribution";

    public static final String MAC_MD5_KEY = "key_mac_md5";
    public static final String IMEI_MD5_KEY = "key_imei_md5";
    public static final String USER_UUID_KEY = "key_user_uuid";



    public static final String EVER_TRY_GET_GAID_KEY = "key_ever_try_get_gaid";


    public static final String IP_COUNTRY_CODE_KEY = "key_ip_country_code";
    public static final String TIMEZONE_KEY = "key_timezone";



    public static final String USER_COUNTRY_KEY = "key_user_country";

    public static final String FIRST_OPEN_FOR_OPENAD_KEY = "key_first_open_for_openad";
    public final static String APP_OPEN_TIMES_KEY = "app_open_times";

    public static final String USER_COST_KEY = "key_user_cost";
    public static final String USER_EXCHANGE_RATE_KEY = "key_user_exchange_rate";
    public static final String USER_AFC_KEY = "key_user_afc";
    public static final String USER_OFC_KEY = "key_user_ofc";


    public final static String GDPR_AGREE_KEY = "key_gdpr_agree"; // 是否同意GDPR
    public final static String TRANS_COUNT = "trans_count";

    public final static String SHOT_AD_TIP = "shot_ad_tip";  //播放广告获得金币的提示
    public final static String SHOT_CASHOUT_TIPS = "shot_cashout_tips";
    public final static String SHOT_LEVEL_CONFIG = "shot_level_config"; //新的等级配置
    public final static String SHOT_AD_PROB_CONFIG = "shot_ad_prob_config"; //广告展示概率
    public final static String SHOT_SHARE_LINK = "shot_share_link"; //分享链接
    public final static String SHOT_BONUS_SHOW = "shot_bonus_show";
    public final static String TENJIN_ANALYTIC_ID = "tenjin_analytic_id";




    /**
     * Private so that only getInstance creates the object. AppUtils.getAppContext must already
     * return a context when the first getInstance call runs.
     */
    private AppSettings() {
        context = AppUtils.getAppContext();
        preferences = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * FIRST_OPEN_KEY stays false until this method sets it. The first-open time, install version
     * and first_open_self event are therefore recorded the first time the flag is found unset,
     * while app_start and install_days are logged on every call.
     */
    private void initFirstOpen() {
        if (!isFirstOpen()) {
            // isFirstOpen turns true once this flag is written, so it reports that a first open
            // has already been recorded.
            getInstance().putBoolean(FIRST_OPEN_KEY, true);
            getInstance().putLong(FIRST_OPEN_TIME_KEY, System.currentTimeMillis());
            getInstance().putInt(FIRST_INSTALL_CODE_KEY, AppUtils.getVersionCode(context));
            StatManager.logEvent("first_open_self");
        }

        StatManager.logEvent("app_start");
        StatManager.logEventWithRemark("install_days", StatAppUtil.getInstallDays()+"");
    }



    /**
     * Read-then-write of a counter that updateLaunchTime resets to 0 when a launch falls on a new
     * day.
     */
    public static void incrementAdmobOpenAdTimes() {
        int todayNum = getInstance().getInt(ADMOB_OPEN_AD_SHOW_TIMES_KEY, 0);
        getInstance().putInt(ADMOB_OPEN_AD_SHOW_TIMES_KEY, ++todayNum);
    }

    public static int getAdmobOpenAdTimes() {
        int todayNum = getInstance().getInt(ADMOB_OPEN_AD_SHOW_TIMES_KEY, 0);
        LogUtil.i("todayNum", "getAdmobOpenAdTimes: ----------- todayNum = " + todayNum);
        return todayNum;
    }

    /**
     * Synchronized so that two threads calling it before the instance exists cannot build two
     * objects.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }

        return instance;
    }

    public static boolean isAdTipShow(){
        boolean isShow = getInstance().getBoolean(AppSettings.SHOT_AD_TIP, false);
        LogUtil.e("shot","isAdTipShow:"+isShow);
        return isShow;
    }

    /**
     * The put helpers skip a null key and write with apply(), which updates the in-memory values
     * at once and saves to disk in the background.
     */
    public void putBoolean(String key, boolean value) {
        if (key == null) {
            return;
        }
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putFloat(String key, float value) {
        if (key == null) {
            return;
        }

        preferences.edit().putFloat(key, value).apply();
    }

    public void putInt(String key, int value) {
        if (key == null) {
            return;
        }

        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        if (key == null) {
            return;
        }

        preferences.edit().putLong(key, value).apply();
    }

    /**
     * A null value is also ignored, so the previously stored string stays in place instead of
     * being removed.
     */
    public void putString(String key, String value) {
        if (key == null || value == null) {
            return;
        }

        preferences.edit().putString(key, value).apply();
    }

    /**
     * Resets the ad-open counter when the stored last-launch time and now are not the same day
     * according to TimeUtils.isSameDay, then records now. When no time is stored, the comparison
     * uses 0.
     */
    public void updateLaunchTime() {
        long lastTime = getLong(LAST_LAUNCH_TIME_KEY, 0);
        long now = System.currentTimeMillis();
        if (!TimeUtils.isSameDay(lastTime, now)) {
            putInt(ADMOB_OPEN_AD_SHOW_TIMES_KEY, 0);

        }
        putLong(LAST_LAUNCH_TIME_KEY, now);
    }

    /**
     * 生成并保存uuid
     */
    public void generateUuid(String nonce){
        // The uuid is the lowercase hex MD5 of the Android id followed by the nonce, 32 characters
        // long. DigestUtils.md5 hashes the UTF-8 bytes of the string.
        String uuid = "";
        try {
            String originaltext = Machine.getAndroidId(BaseLibApp.getAppContext()) + nonce;
            LogUtil.d("statistics","uuid:"+originaltext);

            if(!TextUtils.isEmpty(originaltext)) {
                byte[] binarymd5 = DigestUtils.md5(originaltext);
                uuid = new String(Hex.encodeHex(binarymd5));
            }
        } catch (Exception e){
            //ignore
        }
        // If hashing failed or produced nothing, the raw Android id is stored instead. If that is
        // null too, putString stores nothing and the previous uuid remains.
        putString(USER_UUID_KEY, TextUtils.isEmpty(uuid) ? Machine.getAndroidId(BaseLibApp.getAppContext()) : uuid);
    }



    public void setGdprAgreed() { getInstance().putBoolean(GDPR_AGREE_KEY, true); }

    /**
     * 记录某个版本第一次的时间戳.
     *
     * @param versionCode 版本
     * @param timestamp   第一次的时间戳
     */
    public void saveFirstTimeFromVersion(final int versionCode, final long timestamp) {
        String key = FIRST_TIME_FROM_VERSION_CODE_KEY + "_" + versionCode;
        // commit() blocks until the value is written to disk; its boolean result is ignored.
        preferences.edit().putLong(key, timestamp).commit();
    }

    /**
     * 记录首次安装版本号.
     */
    public void saveFirstInstallCode(final int versionCode) {
        preferences.edit().putInt(FIRST_INSTALL_CODE_KEY, versionCode).commit();
    }



    public void setEverTriedGaid(boolean bTried) { putBoolean(EVER_TRY_GET_GAID_KEY, bTried); }



    /**
     * Each value goes through putString, so a null argument leaves that field's earlier value in
     * place.
     */
    public void saveShotInfo(String adc, String ms, long shotId, String campaignId, String creativeId, String agentCode) {
        getInstance().putString(SHOT_ADC, adc);
        getInstance().putString(SHOT_MS, ms);
        getInstance().putString(SHOT_AD_CAMPAIGN_ID, campaignId);
        getInstance().putString(SHOT_AD_CREATIVE_ID, creativeId);
        getInstance().putString(SHOT_AGENT_CODE, agentCode);
    }

    /**
     * 保存版本号
     */
    public void saveVersionCode(int code) {
        preferences.edit().putInt(VERSION_CODE_KEY, code).commit();
    }

    /**
     * Unlike the ad-open counter, updateLaunchTime does not reset this one, so it keeps growing
     * across days.
     */
    public void incrementAppOpenTimes() {
        int todayNum = getInstance().getInt(APP_OPEN_TIMES_KEY, 0);
        todayNum++;
        getInstance().putInt(APP_OPEN_TIMES_KEY, todayNum);
        LogUtil.e(APP_OPEN_TIMES_KEY, APP_OPEN_TIMES_KEY + todayNum);
    }

    public int getAppOpenTimes() {
        int todayNum = getInstance().getInt(APP_OPEN_TIMES_KEY, 0);
        LogUtil.e(APP_OPEN_TIMES_KEY, APP_OPEN_TIMES_KEY + todayNum);
        return todayNum;
    }

    /**
     * The get helpers return the default for a null key. A key stored with a different type makes
     * SharedPreferences throw ClassCastException.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        return preferences.getBoolean(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        return preferences.getFloat(key, defaultValue);
    }

    /**
     * Returns the cached hash if one is stored. Otherwise it hashes the device id, caches the
     * result and returns it, or returns an empty string when no device id is available or any step
     * throws. Once cached, the hash is not recomputed here even if the device id changes.
     */
    public String getImeiMd5() {
        String s = getString(IMEI_MD5_KEY, "");
        if(!TextUtils.isEmpty(s)) {
            return s;
        }

        try {
            String imei = Machine.getDeviceId(BaseLibApp.getAppContext());
            if (!TextUtils.isEmpty(imei)) {
                byte[] binarymd5 = DigestUtils.md5(imei);
                s = new String(Hex.encodeHex(binarymd5));
                try {
                    this.putString(IMEI_MD5_KEY, s);
                } catch (Exception e) {
                    //ignore
                }
            }
        } catch(Exception e){
            //ignore
        }

        return s;
    }

    public int getInt(String key, int defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        return preferences.getInt(key, defaultValue);
    }

    /**
     * 获取某个版本第一次的时间.
     */
    public long getFirstTimeFromVersion(final int versionCode) {
        String key = FIRST_TIME_FROM_VERSION_CODE_KEY + "_" + versionCode;
        return preferences.getLong(key, 0L);
    }

    /**
     * 获取首次安装版本号.
     */
    public int getFirstInstallCode() {
        // When no install code is stored, this falls back to the current version code. It
        // therefore returns 0 only if 0 was stored or StatAppUtil reports version 0.
        return preferences.getInt(FIRST_INSTALL_CODE_KEY, StatAppUtil.getVersionCode(context));
    }

    /**
     * The int default is widened to long, so callers pass values such as 0.
     */
    public long getLong(String key, int defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        return preferences.getLong(key, defaultValue);
    }



    /**
     * Same caching pattern as getImeiMd5, built from the MAC address and stored under MAC_MD5_KEY.
     */
    public String getMacMd5() {
        String s = getString(MAC_MD5_KEY, "");
        if(!TextUtils.isEmpty(s)) {
            return s;
        }

        try {
            String mac = Machine.getMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                byte[] binarymd5 = DigestUtils.md5(mac);
                s = new String(Hex.encodeHex(binarymd5));
                try {
                    this.putString(MAC_MD5_KEY, s);
                } catch (Exception e) {
                    //ignore
                }
            }
        } catch(Exception e){
            //ignore
        }

        return s;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public String getString(String key, String defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        return preferences.getString(key, defaultValue);
    }

    public String getUuid(){

        // Apps first installed at or above the NewMobileIdAppVersion metadata value get the stored
        // uuid from generateUuid, which is empty if it never ran. Older installs keep using the
        // raw Android id. For example, with metadata 20, an install code of 25 gives the stored
        // uuid and 15 gives the Android id.
        if(getFirstInstallCode() >= AppUtils.getAppMetaDataInt(BaseLibApp.getAppContext(),"NewMobileIdAppVersion")) {
            return getString(USER_UUID_KEY, "");
        } else{
            return Machine.getAndroidId(BaseLibApp.getAppContext());
        }
    }

    public long getUserId() {
            return preferences.getLong(USER_ID_KEY, 0l);

    }

    /**
     * 获取用户token
     */
    public String getUserToken() {

        return preferences.getString(USER_TOKEN_KEY, "");
    }

    /**
     * 获取版本号
     */
    public int getVersionCode() {
        return preferences.getInt(VERSION_CODE_KEY, 0);
    }

    public boolean isFirstOpen() {
        return getInstance().getBoolean(FIRST_OPEN_KEY, false);
    }

    /**
     * The install code is seeded before initFirstOpen runs. On the first open, initFirstOpen
     * writes the same key again with AppUtils.getVersionCode.
     */
    public void onAppStart() {

        if (getFirstInstallCode() == 0) {
            saveFirstInstallCode(AppUtils.getVersionCode(context));
        }

        initFirstOpen();
    }

    public boolean isGdprAgreed() { return getInstance().getBoolean(GDPR_AGREE_KEY, false); }

    /**
     * Compares against the version recorded at first install, not at the last launch. An app
     * installed at 10 and now at 12 gives true, and the result stays true for every later version
     * other than 10.
     */
    public boolean isVersionChanged() {
        // A first-install code of 0 is treated as unknown and reported as unchanged.
        if (getFirstInstallCode() == 0) {
            return false;
        }

        int curVersionCode = AppUtils.getVersionCode(context);
        return getFirstInstallCode() != curVersionCode;
    }

    /**
     * 是否尝试过获取gaid
     */
    public boolean everTriedGaid() { return getBoolean(EVER_TRY_GET_GAID_KEY, true); }



}
