/*
 * Connects the Tenjin SDK for install attribution and ad revenue reporting, and keeps all of its
 * state in static fields. init starts the SDK only when a manifest key is present and a config
 * check passes. It then runs two polls side by side: requestAttribution asks the SDK every 8 s
 * until it returns data or reaches the attempt cap, and fetchServerCampaign queries a backend
 * match endpoint every 5 s until it gets a config or a deadline fixed on its first call passes.
 * Results go to AttributionHelper, and uploadAttribution logs the SDK data once per stored flag.
 * The revenue and event methods do nothing until init has created the SDK.
 */
package com.ss.baselib.tenjin;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.ss.baselib.base.ad.applovin.tool.bigo.BigoConstants;
import com.ss.baselib.base.netConfig.ShotConfigManager;
import com.ss.baselib.base.stat.bean.ResponseDTO;
import com.ss.baselib.base.stat.util.ResponseUtil;
import com.ss.baselib.base.util.AppUtils;
import com.ss.baselib.base.util.LogUtil;
import com.ss.baselib.base.util.TaskManager;
import com.ss.baselib.base.util.TimeUtils;
import com.ss.baselib.net.client.RetrofitClient;
import com.ss.baselib.stat.StatPayload;
import com.ss.baselib.stat2.StatManager;
import com.ss.baselib.storage.AppSettings;
import com.ss.baselib.tenjin.api.TenjinApi;
import com.ss.baselib.tenjin.api.TenjinInstallDTO;
import com.tenjin.android.AttributionInfoCallback;
import com.tenjin.android.TenjinSDK;

import java.net.HttpURLConnection;
import java.util.Map;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TenjinManager {

    /**
     * Manifest meta-data name whose value init passes to the SDK as the API key.
     */
    public static final String TENJIN_API_KEY_META = "TenjinApiKey";//tenjin key添加到metaData

    TenjinSDK sdkInstance;

    private static TenjinSDK tenjinSdk;
    /**
     * Non-empty SDK attribution map, set only when no shot_adc is stored; it stays null otherwise,
     * and uploadAttribution serializes whatever it holds.
     */
    private static Map<String, String> attributionData;

    /**
     * Incremented before each SDK attribution request; once it reaches maxAttributionRetries,
     * polling stops.
     */
    private static int attributionAttempts = 0;
    private static int maxAttributionRetries = 5;
    /**
     * Set in init; attributionElapsedMillis is the time from it to the first kept SDK attribution.
     */
    private static long initTimeMillis;
    private static long attributionElapsedMillis;
    /**
     * lastCheckTime stays zero until fetchServerCampaign first runs, and that first run also fixes
     * retryDeadline at TimeUtils.ONE_MIN later.
     */
    private static long lastCheckTime;
    private static long retryDeadline;

    /**
     * Reused across Bigo calls; only its publisher_revenue entry is overwritten each time.
     */
    private static JSONObject bigoRevenueJson;

    static int getAttributionAttempts() {
        return attributionAttempts;
    }

    private static long getElapsedSinceInit() {
        return System.currentTimeMillis() - initTimeMillis;
    }

    /**
     * A null parsed config is treated like a failed request and retried in 5 s; otherwise the
     * helper receives it and the upload check runs.
     */
    private static void handleTenjinConfig(TenjinInstallDTO config) {
        if (config == null) {
            scheduleFetchRetry();
            return;
        }
        LogUtil.e("tenjin", config.toString());
        AttributionHelper.INSTANCE.onServerAttribution(config);
        uploadAttribution();
    }

    /**
     * Skipped entirely when is_get_server_campaign is stored true.
     */
    public static void fetchServerCampaign() {
        if (AppSettings.getInstance().getBoolean("is_get_server_campaign", false)) {
            return;
        }
        // The deadline is fixed on the first call and never moved, so once it passes, retries run
        // uploadAttribution instead of sending another request.
        if (lastCheckTime == 0) {
            lastCheckTime = System.currentTimeMillis();
            retryDeadline = lastCheckTime + TimeUtils.ONE_MIN;
        }
        lastCheckTime = System.currentTimeMillis();
        if (lastCheckTime >= retryDeadline) {
            uploadAttribution();
            return;
        }
        TenjinApi tenjinApi = RetrofitClient.getRetrofit().create(TenjinApi.class);
        // The stored shot_gaid, or an empty string if none is stored, is sent with the encoded
        // mobile string.
        String gaid = AppSettings.getInstance().getString("shot_gaid", "");
        Call<ResponseDTO> call = tenjinApi.matchDevice(StatPayload.encodeMobileWithShot(), gaid);
        call.enqueue(new Callback<ResponseDTO>() {
            @Override
            public void onResponse(Call<ResponseDTO> call, Response<ResponseDTO> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    LogUtil.e("tenjin", "onResponse success");
                    ResponseDTO responseDTO = response.body();
                    // A 200 response with no body ends polling without scheduling a retry.
                    if (responseDTO == null) return;
                    if (responseDTO.isSuccess()) {
                        LogUtil.e("tenjin", "onResponse phare success :20000");
                        String content = responseDTO.getContent();
                        LogUtil.e("tenjin", content);
                        handleTenjinConfig(ResponseUtil.getTenjinConfig(content));

                    } else {
                        // Server-side failure codes and non-200 responses both retry after 5 s,
                        // the same as network failures.
                        scheduleFetchRetry();
                        LogUtil.e("tenjin", "onResponse phare failure:" + responseDTO.getCode());
                    }
                } else {
                    LogUtil.e("tenjin", "onResponse fail");
                    scheduleFetchRetry();
                }

            }

            @Override
            public void onFailure(Call<ResponseDTO> call, Throwable t) {
                LogUtil.e("attribution_collection", "fail");
                scheduleFetchRetry();
            }
        });

    }

    /**
     * Runs fetchServerCampaign again after 5000 ms on the TaskManager pool; its deadline check
     * decides whether a request is sent.
     */
    public static void scheduleFetchRetry() {
        Runnable retry = new Runnable() {

            @Override
            public void run() {
                fetchServerCampaign();
            }
        };
        TaskManager.execThreadPoolTaskDelay(retry, 5000);
    }

    /**
     * Skipped once is_get_tenjin_callback is stored true, or when no SDK exists.
     */
    private static void requestAttribution(final TenjinSDK tenjinSdk) {
        if (AppSettings.getInstance().getBoolean("is_get_tenjin_callback", false)) {
            return;
        }
        if (tenjinSdk == null) {
            return;
        }

        // Because of the pre-increment and the cap of 5, only attempts 1 to 4 query the SDK; the
        // fifth call logs the timeout event with 5 and stops.
        if (++attributionAttempts >= maxAttributionRetries) {
            StatManager.logEventWithRemark("tenjin_get_attribution_fail_timeout", String.valueOf(attributionAttempts));
            return;
        }
        try {

            tenjinSdk.getAttributionInfo(new AttributionInfoCallback() {
                @Override
                public void onSuccess(Map<String, String> data) {
                    LogUtil.d("tenjin", "getDeeplink succ:" + data.size());

                    // An empty map counts as no attribution yet and asks again in 8 s, which uses
                    // up another attempt.
                    if (data.isEmpty()) {
                        Runnable start = new Runnable() {
                            @Override
                            public void run() {
                                requestAttribution(tenjinSdk);
                            }
                        };
                        TaskManager.execThreadPoolTaskDelay(start, 8_000);
                    } else {
                        // Set before the shot_adc check, so a stored shot_adc still stops future
                        // SDK requests but skips the helper and leaves attributionData null.
                        AppSettings.getInstance().putBoolean("is_get_tenjin_callback", true);
                        String adc = AppSettings.getInstance().getString("shot_adc", "");
                        int appOpenTimes = AppSettings.getInstance().getAppOpenTimes();
                        StatManager.logEventAtEntrance("tenjin_get_attribution_success", null, String.valueOf(appOpenTimes), String.valueOf(getAttributionAttempts()));
                        if (!TextUtils.isEmpty(adc))
                            return;

                        AttributionHelper.INSTANCE.onTenjinAttribution(data);
                        attributionElapsedMillis = getElapsedSinceInit();
                        attributionData = data;
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                String responseMap = new Gson().toJson(data);
                                StatManager.logEventWithRemark("tenjin_get_deeplink_success", "  data:" + responseMap);
                            }
                        };
                        // The Gson serialization and its log run on the pool 100 ms later, outside
                        // the callback.
                        TaskManager.execThreadPoolTaskDelay(task, 100);

                    }
                }
            });
        } catch (Exception e) {
            StatManager.logEventWithRemark("tenjin_get_error", e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Only starts the SDK when the manifest holds a Tenjin key and ShotConfigManager's
     * happy-reward check passes. Otherwise tenjinSdk stays null, and every revenue and event call
     * becomes a no-op.
     */
    public static void init() {
        String metaValue = AppUtils.getAppMetaDataString(AppUtils.getAppContext(), TENJIN_API_KEY_META);
        if (!TextUtils.isEmpty(metaValue) && ShotConfigManager.passesHappyRewardCheck()) {
            // initTimeMillis is the base for attributionElapsedMillis; both attribution polls
            // start right after connect.
            initTimeMillis = System.currentTimeMillis();
            tenjinSdk = TenjinSDK.getInstance(AppUtils.getAppContext(), metaValue);
            tenjinSdk.connect();
            StatManager.getInstance().updateTenjinAnalyticsId(tenjinSdk.getAnalyticsInstallationId());
            StatManager.logEvent("tenjin_init");
            requestAttribution(tenjinSdk);
            fetchServerCampaign();
        }

    }

    /**
     * Reporting is on when tj_revenue_sw is absent, and also when reading it throws.
     */
    private static boolean isRevenueEnabled() {
        try {
            return AppSettings.getInstance().getBoolean("tj_revenue_sw", true);
        } catch (Throwable th) {
            return true;
        }
    }

    public static void sendAdmobRevenue(Object adValue, Object ad) {
        if (!isRevenueEnabled())
            return;
        LogUtil.d("tenjin", "sendRevenuePaidByAdmob:" + adValue);
        if (tenjinSdk != null) {
            StatManager.logEventWithRemark("tenjin_revenue", "admob");
            tenjinSdk.eventAdImpressionAdMob(adValue, ad);
        }
    }

    /**
     * The JSON is filled even when no SDK exists; put rejects NaN or infinite values with a
     * JSONException, which is rethrown unchecked.
     */
    public static void sendBigoRevenue(double value) {
        if (!isRevenueEnabled())
            return;
        LogUtil.d("tenjin", "sendRevenuePaidByBigo:" + value);
        if (bigoRevenueJson == null) {
            bigoRevenueJson = new JSONObject();
        }
        try {
            bigoRevenueJson.put("publisher_revenue", value);
            LogUtil.d("tenjin", "sendRevenuePaidByBigo adValue:" + bigoRevenueJson.getDouble("publisher_revenue"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        if (tenjinSdk != null) {
            StatManager.logEventWithRemark("tenjin_revenue", "bigo");
            tenjinSdk.eventAdImpression(BigoConstants.INSTANCE.getNetworkName(), bigoRevenueJson);
        }

    }

    public static void sendMaxRevenue(MaxAd maxAd) {
        if (!isRevenueEnabled())
            return;
        LogUtil.d("tenjin", "sendRevenuePaidByMax");
        if (tenjinSdk != null) {
            if (maxAd != null) {
                // Only the stat log depends on maxAd being non-null; the SDK call receives it
                // either way.
                StatManager.logEventAtEntrance("tenjin_revenue", maxAd.getNetworkName(), "max");
            }
            tenjinSdk.eventAdImpressionAppLovin(maxAd);

        }
    }

    /**
     * Unlike the other revenue methods, this one logs no tenjin_revenue stat event.
     */
    public static void sendToponRevenue(Object obj) {
        if (!isRevenueEnabled())
            return;
        LogUtil.d("tenjin", "sendRevenuePaidByTopon:" + obj);
        if (tenjinSdk != null) {
            tenjinSdk.eventAdImpressionTopOn(obj);

        }
    }

    /**
     * shouldUpload judges attributionData, which can still be null; the key_is_upload_attribution
     * flag, true by default, is flipped before logging, so the log is written at most once while
     * that setting persists.
     */
    private static synchronized void uploadAttribution() {
        if (AttributionHelper.INSTANCE.shouldUpload(attributionData)) {
            if (AppSettings.getInstance().getBoolean("key_is_upload_attribution", true)) {
                AppSettings.getInstance().putBoolean("key_is_upload_attribution", false);
                String msg = new Gson().toJson(attributionData);
                String elapsedTime = "" + attributionElapsedMillis;
                StatManager.logEventWithRemarks("attribution_collection", "tenjin", null, null, elapsedTime, msg);

            }
        }
    }

    /**
     * The named event reaches the SDK only after a successful init; otherwise it is dropped.
     */
    public static void trackEvent(String event) {
        if (tenjinSdk != null) {
            tenjinSdk.eventWithName(event);
        }
    }

}
