/*
 * Fetches the per-entrance ad switches with an asynchronous Retrofit call and answers, from the
 * last successful result, whether an entrance is open. adConfig() sends the encoded mobile
 * payload. On the success code it replaces mAdConfigs with the map that ResponseUtil parses, and
 * on a failure it only logs and keeps the previous map. isConfigOpen() reads that map together
 * with the stored media source, so until the first success every entrance counts as open.
 */
package com.ss.baselib.base.netConfig;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.baselib.base.stat.bean.ResponseDTO;
import com.ss.baselib.base.stat.util.ResponseUtil;
import com.ss.baselib.base.util.LogUtil;
import com.ss.baselib.net.api.ApiService;
import com.ss.baselib.net.client.RetrofitClient;
import com.ss.baselib.stat.StatPayload;
import com.ss.baselib.storage.AppSettings;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ad entrance switches from rest/v1/shot/ad, keyed by entrance and chosen for the user's media
 * source with the same rule as ShotConfigManager. An entrance is open unless its entry says "off".
 */
public class AdConfigManager {

    /**
     * Created lazily by getInstance with double-checked locking.
     */
    private static AdConfigManager mInstance;
    /**
     * Volatile because it is written from the Retrofit callback and read by isConfigOpen on
     * whatever thread calls it. The code shown replaces the map rather than changing it.
     */
    private volatile HashMap<String, List<AdConfigDTO>> mAdConfigs;

    public static AdConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (AdConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new AdConfigManager();
                }
            }
        }
        return mInstance;
    }

    public void adConfig() {
        try {
            ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
            Call<ResponseDTO> call = apiService.getAdShot(StatPayload.encodeMobileWithShot());
            call.enqueue(new Callback<ResponseDTO>() {
                @Override
                public void onResponse(@NonNull Call<ResponseDTO> call, @NonNull Response<ResponseDTO> response) {
                    ResponseDTO responseDTO = response.body();
                    if (responseDTO != null && responseDTO.isSuccess()) {
                        // Replaces the whole map, so an entrance that is missing from the new
                        // content becomes open again.
                        mAdConfigs = ResponseUtil.getAdConfig(responseDTO.getContent());
                        LogUtil.d("shot", "ad config success");
                    } else {
                        // With no body the HTTP status is logged; otherwise the server's own code
                        // is logged.
                        LogUtil.d("shot", "ad config failure:" + (responseDTO == null ? response.code() : responseDTO.getCode()));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseDTO> call, @NonNull Throwable e) {
                    LogUtil.e("shot", "ad config failure:", e);
                }
            });
        } catch (Exception e) {
            // Catches failures thrown while creating or enqueuing the call; no Retrofit callback
            // runs in that case.
            LogUtil.e("shot", "ad config failure:", e);
        }
    }

    public boolean isConfigOpen(String entrance) {
        // Reads the volatile field once, so a replacement that happens during the lookup cannot
        // mix two maps.
        HashMap<String, List<AdConfigDTO>> configs = mAdConfigs;
        List<AdConfigDTO> configDTOS = configs == null || entrance == null ? null : configs.get(entrance);
        // A missing map, a null entrance or an unknown entrance all leave the ad open.
        if (configDTOS == null) {
            return true;
        }
        // A missing or empty stored source counts as "Organic".
        String medium = AppSettings.getInstance().getString("shot_ms", "Organic");
        if (TextUtils.isEmpty(medium)) {
            medium = "Organic";
        }
        // The first matching entry in list order decides. For example, with source "Facebook" and
        // entries [{exclude ["facebook"], action "off"}, {include ["FACEBOOK"], action "on"}], the
        // first entry is skipped and the second returns true.
        for (AdConfigDTO configDTO : configDTOS) {
            if (containsIgnoreCase(configDTO.getExcludeMediumActivated(), medium)) {
                continue;
            }
            if (configDTO.getAllMediumActivated() || containsIgnoreCase(configDTO.getIncludeMediumActivated(), medium)) {
                // Only "off", in any letter case, closes the entrance; a null or any other action
                // keeps it open.
                return !"off".equalsIgnoreCase(configDTO.getAction());
            }
        }
        // No entry applied to this source.
        return true;
    }

    /**
     * Compares each item with the source, ignoring case, and stops at the first match.
     */
    private static boolean containsIgnoreCase(List<String> list, String source) {
        for (String item : list) {
            if (item.equalsIgnoreCase(source)) {
                return true;
            }
        }
        return false;
    }
}
