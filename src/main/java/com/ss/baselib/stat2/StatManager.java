/*
 * Collects analytics events and uploads them through Retrofit. A lazily created singleton owns one
 * shared Mobile record with device, app and user profile, and one shared Stat record with
 * per-event, attribution and app fields, both filled from AppSettings, build properties and
 * display metrics. Every logEvent variant ends in sendStat. Under the class lock it resets Stat
 * and stamps the event and a process-wide plan id. It then queues a copy while uploading is
 * disabled, or sends it with the encrypted Mobile JSON and retries on failure. First attempts also
 * go to Firebase Analytics.
 */
package com.ss.baselib.stat2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ss.baselib.BaseLibApp;
import com.ss.baselib.base.firebase.AttributionReporter;
import com.ss.baselib.base.stat.bean.Mobile;
import com.ss.baselib.base.stat.bean.ResponseDTO;
import com.ss.baselib.base.stat.bean.Stat;
import com.ss.baselib.base.stat.util.DisplayUtils;
import com.ss.baselib.base.stat.util.Machine;
import com.ss.baselib.base.stat.util.StatAppUtil;
import com.ss.baselib.base.unity.AppInfo;
import com.ss.baselib.base.util.AppUtils;
import com.ss.baselib.base.util.LogUtil;
import com.ss.baselib.base.util.TimeUtils;
import com.ss.baselib.topon.TopOnAdUtil;
import com.ss.baselib.net.client.RetrofitClient;
import com.ss.baselib.net.api.ApiService;
import com.ss.baselib.net.crypto.CryptoUtil;
import com.ss.baselib.storage.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 描    述: 日志数据上传
 */
public class StatManager {
    private static volatile StatManager instance = null;
    private static Context context;
    /**
     * While false, sendStat only queues events; after setting it back to true, call
     * flushPendingStats or queued events stay in the list.
     */
    public static AtomicBoolean uploadEnabled = new AtomicBoolean(true);
    /**
     * Holds detached copies of events logged while uploading was disabled; every read and write of
     * it in this class happens under the StatManager.class lock.
     */
    private static final List<Stat> pendingStats = new Vector<>();

    private static Mobile mobile;
    /**
     * A single Stat is reused for every event: getStat resets its per-event fields, so it holds
     * one event's values only until the next sendStat.
     */
    private static Stat stat;

    private static Retrofit retrofit;
    private static ApiService api;

    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Built once per process on the first event from the mobile id plus the current milliseconds,
     * e.g. id abc at 1000 ms gives abc1000, and reused for every later event.
     */
    private static String planId;

    private StatManager() {
    }

    /**
     * Runs on every getMobile call, so attribution values saved after startup reach the next
     * upload; absent keys become empty strings.
     */
    private static void fillMobileAdFields() {
        mobile.setAdCampaign(AppSettings.getInstance().getString("shot_adc", ""));
        mobile.setMediaSource(AppSettings.getInstance().getString("shot_ms", ""));
        mobile.setAdCampaignId(AppSettings.getInstance().getString("shot_ad_campaign_id", ""));
        mobile.setAdCreativeId(AppSettings.getInstance().getString("shot_ad_creavive_id", ""));
        mobile.setAdSet(AppSettings.getInstance().getString("shot_ad_set_id", ""));
        mobile.setAdSiteId(AppSettings.getInstance().getString("shot_ad_site_id", ""));

        mobile.setInstallDays(StatAppUtil.getInstallDays());
        mobile.setNetType(Machine.getNetworkType(context) + "");
    }

    /**
     * Runs on every getStat call. Besides attribution it refreshes network type, install days and
     * the log time, so each event is stamped with the moment it was built. Agent code defaults to
     * 1 and first-install to true.
     */
    private static void fillStatAdFields() {
        stat.setAdCampaign(AppSettings.getInstance().getString("shot_adc", ""));
        stat.setAgentCode(AppSettings.getInstance().getString("shot_agent_code", "1"));
        stat.setMediaSource(AppSettings.getInstance().getString("shot_ms", ""));

        stat.setAdCampaignId(AppSettings.getInstance().getString("shot_ad_campaign_id", ""));
        stat.setAdCreativeId(AppSettings.getInstance().getString("shot_ad_creavive_id", ""));
        stat.setAdSet(AppSettings.getInstance().getString("shot_ad_set_id", ""));
        stat.setAdSiteId(AppSettings.getInstance().getString("shot_ad_site_id", ""));
        stat.setFirstInstall(AppSettings.getInstance().getBoolean("shot_ad_is_first_install", true));
        stat.setInstallDays(StatAppUtil.getInstallDays());
        stat.setNetType(Machine.getNetworkType(context) + "");
        stat.setLogTime(System.currentTimeMillis());
        stat.setInstallDaysNature(StatAppUtil.getInstallRawDay());
    }

    private static String getPackageName() {
        return AppInfo.serverPackageName;
    }


    private static void initFirstOpenTime() {
        // -1 marks a first-open time never stored; the first run saves the current time and sets
        // the first_date user property once, later runs reuse the saved value.
        long firstTime = AppSettings.getInstance().getLong("key_first_open_time", -1);
        if (firstTime < 0) {
            firstTime = System.currentTimeMillis();
            AppSettings.getInstance().putLong("key_first_open_time", firstTime);
            AttributionReporter.INSTANCE.setUserProperty("first_date", TimeUtils.getCurrentDay());
        }
        stat.setFirstDate(firstTime);
        mobile.setFirstDate(firstTime);
    }

    public static StatManager getInstance() {
        if (instance == null) {
            synchronized (StatManager.class) {
                if (instance == null) {
                    context = AppUtils.getAppContext();
                    mobile = new Mobile();
                    stat = new Stat();
                    retrofit = RetrofitClient.getRetrofit();
                    api = retrofit.create(ApiService.class);
                    firebaseAnalytics = FirebaseAnalytics.getInstance(AppUtils.getAppContext());
                    // Must come after mobile and stat are created, since it writes to both.
                    initFirstOpenTime();
                    fillMobileFields();
                    fillAppFields();
                    // Published last, so no other thread gets the instance before its fields are set.
                    instance = new StatManager();
                }
            }
        }
        return instance;
    }

    private static void fillAppFields() {
        stat.setAppVersion(StatAppUtil.getVersionCode(context));
        stat.setAppRawVersion(AppSettings.getInstance().getFirstInstallCode());
        stat.setAppVersionName(StatAppUtil.getVersionName(context));
        stat.setPackageName(getPackageName());

        stat.setMobileId(AppSettings.getInstance().getUuid());
        stat.setOsVersion(Build.VERSION.RELEASE);
        stat.setPhoneModel(Build.MODEL);
        String tenjinId = AppSettings.getInstance().getString("tenjin_analytic_id", "");
        // Set only when a non-empty id is stored, leaving the record's own default otherwise.
        if (!TextUtils.isEmpty(tenjinId)) {
            stat.setTenjinAnalyticsId(tenjinId);
        }

        stat.setScreenInch(DisplayUtils.getScreenInch(context));
        stat.setScreenWH(DisplayUtils.screenWH(context));
        stat.setDpi(DisplayUtils.dpi(context));
        stat.setUpgradeUser(AppSettings.getInstance().isVersionChanged());

        // A country saved by updateCountry takes precedence; the SIM country is only the fallback.
        stat.setCountry(
                AppSettings.getInstance().getString(
                        "key_user_country",
                        StatAppUtil.getSimCountry(context)
                )
        );
        stat.setLang(Machine.getLanguage(context));
    }

    private static void fillMobileFields() {
        mobile.setAppVersion(StatAppUtil.getVersionCode(context));
        mobile.setAppRawVersion(AppSettings.getInstance().getFirstInstallCode());
        mobile.setAppVersionName(StatAppUtil.getVersionName(context));
        mobile.setPackageName(getPackageName());
        mobile.setMobileId(AppSettings.getInstance().getUuid());
        // Hashed device identifiers, the user token and the user id go only into Mobile, which is
        // sent encrypted; Stat does not get them here.
        mobile.setMacMd5(AppSettings.getInstance().getMacMd5());
        mobile.setImeiMd5(AppSettings.getInstance().getImeiMd5());
        mobile.setGaid(AppSettings.getInstance().getString("shot_gaid", ""));
        String tenjinId = AppSettings.getInstance().getString("tenjin_analytic_id", "");
        if (!TextUtils.isEmpty(tenjinId)) {
            mobile.setTenjinAnalyticsId(tenjinId);
        }

        mobile.setOsVersion(Build.VERSION.RELEASE);
        mobile.setPhoneModel(Build.MODEL);
        mobile.setScreenInch(DisplayUtils.getScreenInch(context));
        mobile.setScreenWH(DisplayUtils.screenWH(context));
        mobile.setDpi(DisplayUtils.dpi(context));
        mobile.setUpgradeUser(AppSettings.getInstance().isVersionChanged());
        mobile.setCountry(
                AppSettings.getInstance().getString(
                        "key_user_country",
                        StatAppUtil.getSimCountry(context)
                )
        );
        mobile.setLang(Machine.getLanguage(context));
        mobile.setUserToken(AppSettings.getInstance().getUserToken());
        mobile.setUserId(AppSettings.getInstance().getUserId());
    }

    public static void refreshIdentity() {
        //update uuid
        StatManager statManager = StatManager.getInstance();

        // getStat and getMobile refresh attribution fields and clear the per-event fields before
        // the identity values are reread from settings.
        stat = statManager.getStat();
        stat.setFirstInstall(AppSettings.getInstance().getBoolean("shot_ad_is_first_install", true));

        mobile = statManager.getMobile();
        mobile.setMobileId(AppSettings.getInstance().getUuid());
        mobile.setUserToken(AppSettings.getInstance().getUserToken());
        mobile.setUserId(AppSettings.getInstance().getUserId());
    }

    public static void logEvent(String event) {
        logEventWithRemark(event, null);
    }

    public static void logEventWithRemark(String event, String remark) {
        logEventAtEntrance(event, null, remark, null);
    }

    public static void logEventAtEntrance(String event, String entrance, String remark) {
        logEventWithRemarks(event, entrance, null, null, remark, null);
    }

    public static void logEventAtEntrance(String event, String entrance, String remark, String remark2) {
        logEventWithRemarks(event, entrance, null, null, remark, remark2);
    }

    public static void logEventWithRemarks(String event, String entrance, String location,
            String plan, String remark, String remark2) {
        // Every public event starts with a retry budget of 3 and isRetry false.
        sendStat(event, entrance, location, plan, null, 0, remark, remark2, false, 3);
    }

    public static void logEventWithAdNetwork(String event, String entrance, String location, String adNetwork, String remark,
            String remark2) {
        // Same as logEventWithRevenue with revenue 0.
        logEventWithRevenue(event, entrance, location, adNetwork, remark, remark2, 0);
    }

    public static void logEventWithRevenue(String event, String entrance, String location, String adNetwork, String remark,
            String remark2, double revenue) {
        sendStat(event, entrance, location, null, adNetwork, revenue, remark, remark2, false, 3);
    }

    public static void flushPendingStats() {
        synchronized (StatManager.class) {
            // Each queued item is resent through sendStat from a copy taken before the queue is
            // cleared; if uploading is disabled again, sendStat queues it once more.
            List<Stat> queued = new ArrayList<>(pendingStats);
            pendingStats.clear();
            for (Stat stat : queued) {
                // Replayed events are rebuilt through getStat, so they carry the flush-time log
                // time and attribution fields, not those saved in the queued copy.
                sendStat(stat.getEvent(), stat.getEntrance(), stat.getLocation(), stat.getPlan(), stat.getAdNetwork(), stat.getRevenue(), stat.getRemark(), stat.getRemark2(), false, 3);
            }
        }
    }

    private static void sendStat(String event, String entrance, String location, String plan,
            String adNetwork, double revenue, String remark, String remark2, Boolean isRetry, final int retryCount) {

        synchronized (StatManager.class) {
            // Calling getInstance while holding the class lock works because Java monitors are
            // reentrant; the same lock guards its initialisation.
            StatManager statManager = StatManager.getInstance();
            // Resets the shared record first so no field of the previous event leaks into this
            // one.
            stat = statManager.getStat();
            stat.setEvent(event);
            stat.setEntrance(entrance);
            stat.setLocation(location);
            stat.setRemark(remark);
            stat.setRemark2(remark2);
            // the plan argument is not used; every event carries the session plan id
            if (TextUtils.isEmpty(planId)) {
                Mobile mobile = statManager.getMobile();
                if (mobile != null) {
                    planId = mobile.getMobileId() + System.currentTimeMillis();
                }
            }
            // Captured in a local so the failure callback and the Firebase call use this event's
            // value.
            String currentPlanId = planId;
            stat.setPlan(currentPlanId);
            stat.setAdNetwork(adNetwork);
            stat.setRevenue(revenue);
            if (!uploadEnabled.get()) {
                // keep a copy until uploading is enabled again
                pendingStats.add(new Gson().fromJson(new Gson().toJson(stat), stat.getClass()));
                return;
            }
            Gson gson = new Gson();

            Mobile mobile = statManager.getMobile();
            // The profile is serialised with Gson and encrypted by CryptoUtil, then passed as the
            // first argument of uploadStat alongside the plain Stat.
            String encrypt = CryptoUtil.encrypt(gson.toJson(mobile));

            LogUtil.d(Channels.STATISTICS, stat.toString());
            if (AppUtils.isDebuggable(BaseLibApp.getAppContext())) {
                // Debuggable builds upload an event such as open as open_debug; Firebase still
                // receives the unsuffixed name, since it uses the event argument.
                stat.setEvent(stat.getEvent() + "_debug");
            }
            Call<ResponseDTO> call = api.uploadStat(encrypt, stat);

            // The callback runs after this lock is released; a retry re-enters sendStat, takes the
            // lock again and rebuilds the event from the captured arguments.
            call.enqueue(new Callback<ResponseDTO>() {
                @Override
                public void onResponse(Call<ResponseDTO> call, Response<ResponseDTO> response) {
                    LogUtil.d(Channels.STATISTICS, "statistics succ");
                }

                @Override
                public void onFailure(Call<ResponseDTO> call, Throwable t) {
                    // Traced from the first call with 3: a failure gives 2 and resends, a second
                    // failure gives 1 and resends, a third gives 0 and stops, so three attempts in
                    // all.
                    int retry = retryCount - 1;
                    if (retry > 0) {
                        sendStat(event, entrance, location, currentPlanId, adNetwork, revenue, remark, remark2, true, retry);
                    }
                    LogUtil.e(Channels.STATISTICS, "statistics fail");
                }
            });

            // Only the first attempt reaches Firebase, so retries do not count the event twice.
            if (!isRetry) {
                logFirebaseEvent(event, entrance, location, currentPlanId, adNetwork, revenue, remark, remark2);
            }
        }
    }

    private static void logFirebaseEvent(String event, String entrance, String location, String plan,
            String adNetwork, double revenue, String remark, String remark2) {
        // The stored uuid is set as a user property before every event, so Firebase picks up a
        // changed id on the next event.
        firebaseAnalytics.setUserProperty("step_mobile_id", AppSettings.getInstance().getUuid());
        Bundle params = new Bundle();
        params.putString("entrance", entrance);
        params.putString("location", location);
        params.putString("plan", plan);
        params.putString("network", adNetwork);
        params.putDouble("revenue", revenue);
        params.putString("remark", remark);
        params.putString("remark2", remark2);
        firebaseAnalytics.logEvent(event, params);
    }

    /**
     * Clears only per-event fields; app, device, attribution and log-time fields persist across
     * events.
     */
    private void clearStatFields() {
        stat.setEvent(null);
        stat.setEntrance(null);
        stat.setLocation(null);
        stat.setRemark(null);
        stat.setRemark2(null);
        stat.setPlan(null);

        stat.setAdNetwork(null);
        stat.setRevenue(0.0);
    }

    public Mobile getMobile() {
        // Calling this getter also rereads attribution fields from settings.
        fillMobileAdFields();
        return mobile;
    }

    public Stat getStat() {
        // The fill runs before the clear; the two touch different fields, so the log time set by
        // the fill survives.
        fillStatAdFields();
        clearStatFields();
        return stat;
    }


    public void initProcessInfo(Context context) {
        StatAppUtil.getProcessName(context);
        StatAppUtil.getAppChannel(context);
    }

    public void updateCountry(String country) {
        LogUtil.d(Channels.STATISTICS, "sim country:" + stat.getCountry() + "  new country:" + country);
        // Only two-letter codes are taken, and the code is stored lowercased even when the records
        // already match. If either record already equals it ignoring case, nothing else changes:
        // with Stat at us, a call with US only saves us.
        if (country != null && country.length() == 2) {
            AppSettings.getInstance().putString("key_user_country", country.toLowerCase());
            if (stat.getCountry().equalsIgnoreCase(country)) {
                return;
            }
            if (mobile.getCountry().equalsIgnoreCase(country)) {
                return;
            }
            LogUtil.d(Channels.STATISTICS, "update country");
            stat.setCountry(country.toLowerCase());
            mobile.setCountry(country.toLowerCase());
        }
    }

    public void updateTenjinAnalyticsId(String id) {
        LogUtil.d(Channels.STATISTICS, "updateTenjinAnalyticsId:" + id);
        // Null or empty ids are ignored; a valid id is saved and written to both records.
        if (!TextUtils.isEmpty(id)) {
            AppSettings.getInstance().putString("tenjin_analytic_id", id);
            mobile.setTenjinAnalyticsId(id);
            stat.setTenjinAnalyticsId(id);
        }
    }

    public void updateGaid(String gaid, String mobileId) {
        LogUtil.d(Channels.STATISTICS, "updateGaid:" + gaid);
        // Both records take the values as given, even when empty. Crashlytics gets the id only
        // when it is non-empty, while the AppLovin SDK and TopOnAdUtil always receive it.
        mobile.setGaid(gaid);
        // mobileId is not saved to settings here, so a later refreshIdentity resets Mobile's id to
        // the stored uuid.
        mobile.setMobileId(mobileId);
        stat.setMobileId(mobileId);
        if (!TextUtils.isEmpty(mobileId)) {
            FirebaseCrashlytics.getInstance().setUserId(mobileId);
        }
        AppLovinSdk.getInstance(BaseLibApp.getAppContext()).setUserIdentifier(mobileId);
        TopOnAdUtil.INSTANCE.initUserCustomMap(mobileId);
    }
}
