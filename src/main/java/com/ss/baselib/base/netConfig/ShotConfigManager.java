/*
 * Fetches keyed remote config entries through Retrofit and, for each key, picks the entry that
 * applies to the user's stored medium ("shot_ms"). The chosen actions are cached in AppSettings so
 * later reads work without the network. getShotConfigs posts progress to the state LiveData,
 * replaces the in-memory map from the response, then runs handlers that store level,
 * ad-probability, cash-out tip, on/off switch and string values and the parsed happy-reward
 * numbers. Public getters either read those cached settings or re-run the same selection on the
 * in-memory map. Until a response arrives the map is empty, so they fall back to cached or default
 * values.
 */
package com.ss.baselib.base.netConfig;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ss.baselib.base.stat.bean.ResponseDTO;
import com.ss.baselib.base.stat.util.ResponseUtil;
import com.ss.baselib.base.stat.util.StatAppUtil;
import com.ss.baselib.base.util.LogUtil;
import com.ss.baselib.stat2.StatManager;
import com.ss.baselib.net.client.RetrofitClient;
import com.ss.baselib.net.api.ApiService;
import com.ss.baselib.storage.AppSettings;
import com.ss.baselib.stat.StatPayload;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Singleton holding the last fetched config map; every lookup applies the same
 * first-match-by-medium rule to one key's entry list.
 */
public class ShotConfigManager {

    public static final String BONUS_SWITCH = "bonus_switch";
    public static final String LEVEL_CONFIG = "level_config";
    public static final String ADS_PROBABILITY = "ads_probability";
    public static final String MEDIATION_CONFIG = "mediation_config";
    public static final String TENJIN_REVENUE_SW = "tj_revenue_sw";
    /**
     * Keys whose selected action is read as "on"/"off" and stored as a boolean under the same key
     * by handleKeyBool.
     */
    private static final String[] SHOT_CONFIG_SW_KEY = {TENJIN_REVENUE_SW};
    public static final String HAPPY_GAME_REWARD = "happy_game_reward";
    public static final String BIGO_HOST_RU = "bigo_host_ru";
    public static final String COMPARE_PRICE_RATE = "price_rate";
    /**
     * Keys whose selected action is stored verbatim as a string under the same key;
     * HAPPY_GAME_REWARD must be here so handleHappyGameReward finds it stored.
     */
    private static final String[] SHOT_CONFIG_STRING_KEY = {HAPPY_GAME_REWARD, BIGO_HOST_RU, MEDIATION_CONFIG, COMPARE_PRICE_RATE, "tenjin_ad_event"};
    public static final String SHARE_LINK = "share_link";
    public static final String CASHOUT_TIPS_SWITCH = "cashout_tips_switch";

    private static ShotConfigManager mInstance;
    /**
     * Static but assigned in the constructor, so it is set once the singleton exists.
     */
    private static Retrofit mStatRetrofit;
    /**
     * Starts empty and is replaced as a whole on each successful response; lookups see only the
     * latest response.
     */
    private HashMap<String, List<ShotConfigDTO>> mShotConfigs;

    /**
     * Holds "state_none", "state_start_request", "state_success" or "state_failed"; callbacks use
     * postValue so updates from any thread are delivered on the main thread.
     */
    public final MutableLiveData<String> state = new MutableLiveData<>();
    /**
     * Suffixes appended to a key to store the timestamp of the last applied life config and a flag
     * that its data changed.
     */
    public static final String TS_POSTFIX = "_ts";
    public static final String CHANGE_POSTFIX = "_change";

    /**
     * Returned when the key has no entries or no entry applies to the medium, so callers can tell
     * "absent" from an empty action.
     */
    public static final String NOT_CONFIGURED = "NOT_CONFIGURED";


    /**
     * LiveData.setValue must run on the main thread, so the first getInstance call has to happen
     * there.
     */
    private ShotConfigManager() {
        mStatRetrofit = RetrofitClient.getRetrofit();
        mShotConfigs = new HashMap<>();
        state.setValue("state_none");
    }

    /**
     * Reads the rate cached by handleKeyString; an empty or unparsable value falls back to 100,
     * e.g. "85.5" gives 85.5f and "abc" gives 100f.
     */
    public float getComparePriceRate() {
        String rateStr = AppSettings.getInstance().getString(COMPARE_PRICE_RATE, "100");
        if (TextUtils.isEmpty(rateStr)) {
            return 100f;
        } else {
            try {
                return Float.parseFloat(rateStr);
            } catch (Exception e) {
                return 100f;
            }
        }
    }

    /**
     * Order matters: the string keys, including the happy-reward key, are stored before
     * handleHappyGameReward reads and splits that stored value.
     */
    private void checkConfig() {
        for (final String key : Arrays.asList(SHOT_CONFIG_SW_KEY)) {
            handleKeyBool(key);
        }
        for (final String key : Arrays.asList(SHOT_CONFIG_STRING_KEY)) {
            handleKeyString(key);
        }
        handleHappyGameReward();
    }


    /**
     * Matching ignores case, so the upper-cased medium matches list entries written in any case.
     */
    private boolean checkListContains(List<String> list, String source) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equalsIgnoreCase(source)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Double-checked lock: only the first caller pays for synchronization, and the constructor
     * runs once.
     */
    public static ShotConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (ShotConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new ShotConfigManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * Stores the chosen ad-probability action under "shot_ad_prob_config"; when nothing applies or
     * the action is empty, the cached value is left unchanged.
     */
    private void handleAdProbConfig() {
        // Medium defaults to "Organic" and is upper-cased. Every selection below compares it
        // case-insensitively, so "organic" and "ORGANIC" behave alike.
        String medium = AppSettings.getInstance().getString("shot_ms", "Organic").toUpperCase();
        if (TextUtils.isEmpty(medium)) {
            medium = "Organic";
        }
        if (mShotConfigs == null) {
            return;
        }
        List<ShotConfigDTO> configDTOS = mShotConfigs.get(ADS_PROBABILITY);
        if (configDTOS != null && configDTOS.size() > 0) {
            ShotConfigDTO targetConfigDTO = null;
            // first entry not excluding the medium and covering it (or all media) wins
            for (ShotConfigDTO configDTO : configDTOS) {
                List<String> mediumList = configDTO.getExcludeMediumActivated();
                if (checkListContains(mediumList, medium)) {
                    continue;
                }
                if (configDTO.getAllMediumActivated() || checkListContains(configDTO.getIncludeMediumActivated(), medium)) {
                    targetConfigDTO = configDTO;
                    break;
                }
            }
            if (targetConfigDTO != null) {
                String action = targetConfigDTO.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                AppSettings.getInstance().putString("shot_ad_prob_config", action);
            }
        }
    }

    /**
     * Expects the stored string as "day_percent_time", e.g. "7_30_60" stores HappyD=7, HappyP=30,
     * HappyT=60.
     */
    private void handleHappyGameReward() {
        String happyGameReward = AppSettings.getInstance().getString(HAPPY_GAME_REWARD, "");
        if (TextUtils.isEmpty(happyGameReward)) {
            return;
        }
        final String[] split = happyGameReward.split("_");
        if (split == null || split.length == 0) {
            return;
        }
        // Any other part count, e.g. "7_30", leaves the previous numbers in place.
        if (split.length != 3) {
            return;
        }
        // All three parts are parsed before any write, so a bad part such as "7_x_60" throws
        // before storing anything and no partial set is saved.
        try {
            int day = Integer.valueOf(split[0]);
            int percent = Integer.valueOf(split[1]);
            int timeRemain = Integer.valueOf(split[2]);
            AppSettings.getInstance().putInt("HappyD", day);
            AppSettings.getInstance().putInt("HappyP", percent);
            AppSettings.getInstance().putInt("HappyT", timeRemain);
        } catch (Exception e) {
        }
    }

    /**
     * A key whose result is neither "on" nor "off" (case-insensitive), including NOT_CONFIGURED,
     * keeps its previously stored boolean.
     */
    private void handleKeyBool(String key) {
        String value = getKeyConfiguredValue(key);
        LogUtil.d("shot", "key:" + key + " value:" + value);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if ("off".equalsIgnoreCase(value)) {
            AppSettings.getInstance().putBoolean(key, false);
        } else if ("on".equalsIgnoreCase(value)) {
            AppSettings.getInstance().putBoolean(key, true);
        }
    }

    /**
     * Any non-empty result is written under the key itself, replacing the earlier value; an empty
     * action leaves it unchanged.
     */
    private void handleKeyString(String key) {
        String value = getKeyConfiguredValue(key);
        LogUtil.d("shot", "key:" + key + " value:" + value);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        AppSettings.getInstance().putString(key, value);
    }


    /**
     * Same selection as handleAdProbConfig, for LEVEL_CONFIG; the winning non-empty action is
     * cached under "shot_level_config".
     */
    private void handleLevelConfig() {
        String medium = AppSettings.getInstance().getString("shot_ms", "Organic").toUpperCase();
        if (TextUtils.isEmpty(medium)) {
            medium = "Organic";
        }
        if (mShotConfigs == null) {
            return;
        }
        List<ShotConfigDTO> configDTOS = mShotConfigs.get(LEVEL_CONFIG);
        if (configDTOS != null && configDTOS.size() > 0) {
            ShotConfigDTO targetConfigDTO = null;
            for (ShotConfigDTO configDTO : configDTOS) {
                List<String> mediumList = configDTO.getExcludeMediumActivated();
                if (checkListContains(mediumList, medium)) {
                    continue;
                }
                if (configDTO.getAllMediumActivated() || checkListContains(configDTO.getIncludeMediumActivated(), medium)) {
                    targetConfigDTO = configDTO;
                    break;
                }
            }
            if (targetConfigDTO != null) {
                String action = targetConfigDTO.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                AppSettings.getInstance().putString("shot_level_config", action);
            }

        }
    }

    /**
     * Returns true while the install age in days is below HappyD. After that it places the user in
     * a bucket 0..99 from the first-open time and returns false when the bucket is below HappyP.
     */
    public static boolean passesHappyRewardCheck() {
        // Defaults mean that without a stored reward config the install age is always below 99999
        // days, so the check passes.
        final int days = AppSettings.getInstance().getInt("HappyD", 99999);
        final int percent = AppSettings.getInstance().getInt("HappyP", 0);
        AppSettings.getInstance().getInt("HappyT", 99999);
        if (StatAppUtil.getInstallDays() < days) {
            LogUtil.d("shot", "isKeyExist:true");
            return true;
        }
        final long firstTime = AppSettings.getInstance().getLong("key_first_open_time", 0);
        LogUtil.d("shot", "isKeyExist:firstTime:" + firstTime);
        int factor;
        try {
            // Bucket is the last two decimal digits of the first-open time, e.g. 1234567 gives 67;
            // with HappyP=70 the user is in the failing share and the event is logged. A missing
            // first-open time of 0 gives bucket 0, which fails for any positive percent.
            factor = (int) (firstTime % 100);
        } catch (Exception e) {
            factor = 100;
        }
        if (factor < percent) {
            StatManager.logEventAtEntrance("happy_reward", String.valueOf(firstTime), String.valueOf(factor), String.valueOf(percent));
            LogUtil.d("shot", "isKeyExist:false:" + factor);
            return false;
        }
        LogUtil.d("shot", "isKeyExist:true:" + factor);
        return true;
    }

    /**
     * Sends "0" to the Unity object "MainThreadHandler"; exceptions are swallowed so the success
     * path still posts its state.
     */
    private void updateBonusShow() {
        try {
            UnityPlayer.UnitySendMessage("MainThreadHandler", "isBonusShow", "0");
        } catch (Exception e) {
        }
    }


    /**
     * Applies the first-match rule to the key's entry list and returns the chosen action as is,
     * which may be empty. With entries [exclude ORGANIC], [include ORGANIC], an ORGANIC user skips
     * the first and gets the second action. If the key is absent, the list is empty or nothing
     * applies, the result is NOT_CONFIGURED.
     */
    public String getKeyConfiguredValue(String key) {
        String medium = AppSettings.getInstance().getString("shot_ms", "Organic").toUpperCase();
        if (TextUtils.isEmpty(medium)) {
            medium = "Organic";
        }

        if (mShotConfigs == null) {
            return "";
        }
        List<ShotConfigDTO> configDTOS = mShotConfigs.get(key);
        if (configDTOS != null && configDTOS.size() > 0) {
            ShotConfigDTO targetConfigDTO = null;
            for (ShotConfigDTO configDTO : configDTOS) {
                List<String> mediumList = configDTO.getExcludeMediumActivated();
                if (checkListContains(mediumList, medium)) {
                    continue;
                }
                if (configDTO.getAllMediumActivated() || checkListContains(configDTO.getIncludeMediumActivated(), medium)) {
                    targetConfigDTO = configDTO;
                    break;
                }
            }
            if (targetConfigDTO != null) {
                return targetConfigDTO.getAction();
            }

        }
        return NOT_CONFIGURED;
    }

    /**
     * Reads the boolean stored by handleKeyBool, or defaultSw if the switch was never written.
     */
    public boolean getConfigSw(String key, boolean defaultSw) {
       return AppSettings.getInstance().getBoolean(key, defaultSw);
    }

    /**
     * Treats the selected action as JSON carrying data and a timestamp. If the timestamp equals
     * the one saved under key+"_ts", the cached data for key is returned. Otherwise the new data
     * and timestamp are saved, key+"_change" is set to true, and the new data is returned.
     */
    public String getKeyConfiguredLifeValue(String key) {
        String value = getKeyConfiguredValue(key);
        LogUtil.d("shot", "key:" + key + " action:" + value);
        if (NOT_CONFIGURED.equalsIgnoreCase(value)) {
            return NOT_CONFIGURED;
        }
        try {
            Type type = new TypeToken<LifeConfigDTO>() {
            }.getType();
            LifeConfigDTO lifeConfigDTO = new Gson().fromJson(value, type);
            if (lifeConfigDTO != null) {
                // "-1" is the default, so the first config seen is always treated as new.
                final String remoteTs = AppSettings.getInstance().getString(key + TS_POSTFIX, "-1");
                final String currentTs = lifeConfigDTO.getTimestamp();
                if (remoteTs.equalsIgnoreCase(currentTs)) {
                    return AppSettings.getInstance().getString(key, NOT_CONFIGURED);
                } else {
                    String data = lifeConfigDTO.getData();
                    AppSettings.getInstance().putString(key, data);
                    AppSettings.getInstance().putString(key + TS_POSTFIX, currentTs);
                    AppSettings.getInstance().putBoolean(key + CHANGE_POSTFIX, true);
                    return data;
                }
            }
        } catch (Exception e) {
        }
        return NOT_CONFIGURED;
    }

    public String getMediationConfig() {
        return AppSettings.getInstance().getString(MEDIATION_CONFIG, "");
    }

    /**
     * Before any response the map is empty, so the cached "shot_share_link" is returned. When the
     * key has entries, the chosen non-empty action is cached and returned; if none applies or the
     * action is empty the result is "" and the cache keeps its old value.
     */
    public String getShareLink() {
        String shareLink = AppSettings.getInstance().getString("shot_share_link", "");
        String medium = AppSettings.getInstance().getString("shot_ms", "Organic").toUpperCase();
        if (TextUtils.isEmpty(medium)) {
            medium = "Organic";
        }
        if (mShotConfigs == null) {
            return shareLink;
        }
        List<ShotConfigDTO> shareDtos = mShotConfigs.get(SHARE_LINK);
        if (shareDtos != null && shareDtos.size() > 0) {
            ShotConfigDTO targetConfigDTO = null;
            for (ShotConfigDTO shareDto : shareDtos) {
                List<String> mediumList = shareDto.getExcludeMediumActivated();
                if (checkListContains(mediumList, medium)) {
                    continue;
                }
                if (shareDto.getAllMediumActivated() || checkListContains(shareDto.getIncludeMediumActivated(), medium)) {
                    targetConfigDTO = shareDto;
                    break;
                }
            }
            if (targetConfigDTO != null) {
                String action = targetConfigDTO.getAction();
                if (TextUtils.isEmpty(action)) {
                    return "";
                }
                AppSettings.getInstance().putString("shot_share_link", action);
                return action;
            }
            return "";
        }
        return shareLink;
    }



    /**
     * Asynchronous: returns right away and reports the outcome only through the state LiveData.
     */
    public void getShotConfigs() {
        state.postValue("state_start_request");
        try {
            ApiService apiService = mStatRetrofit.create(ApiService.class);
            Call<ResponseDTO> call = apiService.getNewShot(StatPayload.encodeMobileWithShot());
            call.enqueue(new Callback<ResponseDTO>() {
                @Override
                public void onResponse(@NonNull Call<ResponseDTO> call, @NonNull Response<ResponseDTO> response) {
                    // Any non-200 status counts as failure and leaves the previous map and cached
                    // settings untouched.
                    int code = response.code();
                    if (code != HttpURLConnection.HTTP_OK) {
                        LogUtil.d("shot", "onResponse failure:" + code);
                        state.postValue("state_failed");
                        return;
                    }
                    LogUtil.d("shot", "onResponse success");
                    ResponseDTO responseDTO = response.body();
                    if (responseDTO != null && responseDTO.isSuccess()) {
                        LogUtil.d("shot", "onResponse phare success :20000");
                        // The map is replaced before the handlers run because each of them reads
                        // mShotConfigs. Success is posted only after all of them have written
                        // their settings.
                        mShotConfigs = ResponseUtil.getShotConfig(responseDTO.getContent());
                        handleLevelConfig();
                        handleAdProbConfig();
                        handleCashoutTipsSwitch();
                        checkConfig();
                        updateBonusShow();
                        state.postValue("state_success");
                    } else {
                        // A missing body is logged with code -1 so it stands apart from a
                        // server-reported code.
                        int serverCode = responseDTO == null ? -1 : responseDTO.getCode();
                        LogUtil.d("shot", "onResponse phare failure:" + serverCode);
                        state.postValue("state_failed");
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseDTO> call, @NonNull Throwable e) {
                    LogUtil.e("shot", "onResponse phare failure:", e);
                    state.postValue("state_failed");
                }
            });
        } catch (Exception e) {
            state.postValue("state_failed");
        }
    }

    /**
     * The cached "shot_cashout_tips" flag is only ever set to true here. When the key has entries
     * but none applies, or the action is not "on", the method returns false without clearing the
     * cache. Without entries for the key the cached flag is returned.
     */
    public boolean handleCashoutTipsSwitch() {
        boolean enable = AppSettings.getInstance().getBoolean("shot_cashout_tips", false);
        String medium = AppSettings.getInstance().getString("shot_ms", "Organic").toUpperCase();
        if (TextUtils.isEmpty(medium)) {
            medium = "Organic";
        }

        if (mShotConfigs == null) {
            return enable;
        }
        List<ShotConfigDTO> configDTOS = mShotConfigs.get(CASHOUT_TIPS_SWITCH);
        if (configDTOS != null && configDTOS.size() > 0) {
            ShotConfigDTO targetConfigDTO = null;
            for (ShotConfigDTO configDTO : configDTOS) {
                List<String> mediumList = configDTO.getExcludeMediumActivated();
                if (checkListContains(mediumList, medium)) {
                    continue;
                }
                if (configDTO.getAllMediumActivated() || checkListContains(configDTO.getIncludeMediumActivated(), medium)) {
                    targetConfigDTO = configDTO;
                    break;
                }
            }
            if (targetConfigDTO != null) {
                String action = targetConfigDTO.getAction();
                if ("on".equalsIgnoreCase(action)) {
                    AppSettings.getInstance().putBoolean("shot_cashout_tips", true);
                    return true;
                }
            }
            return false;
        }
        return enable;
    }

    /**
     * Same rule as handleCashoutTipsSwitch for BONUS_SWITCH with the "shot_bonus_show" cache: "on"
     * stores and returns true. With no entries the cached flag is returned; with entries but no
     * "on" match the result is false.
     */
    public boolean isBonusShow() {
        boolean enable = AppSettings.getInstance().getBoolean("shot_bonus_show", false);
        String medium = AppSettings.getInstance().getString("shot_ms", "Organic").toUpperCase();
        if (TextUtils.isEmpty(medium)) {
            medium = "Organic";
        }

        if (mShotConfigs == null) {
            return enable;
        }
        List<ShotConfigDTO> configDTOS = mShotConfigs.get(BONUS_SWITCH);
        if (configDTOS != null && configDTOS.size() > 0) {
            ShotConfigDTO targetConfigDTO = null;
            for (ShotConfigDTO configDTO : configDTOS) {
                List<String> mediumList = configDTO.getExcludeMediumActivated();
                if (checkListContains(mediumList, medium)) {
                    continue;
                }
                if (configDTO.getAllMediumActivated() || checkListContains(configDTO.getIncludeMediumActivated(), medium)) {
                    targetConfigDTO = configDTO;
                    break;
                }
            }
            if (targetConfigDTO != null) {
                String action = targetConfigDTO.getAction();
                if ("on".equalsIgnoreCase(action)) {
                    AppSettings.getInstance().putBoolean("shot_bonus_show", true);
                    return true;
                }
            }
            return false;
        }

        return enable;
    }

    /**
     * Exposes the state as read-only LiveData so observers cannot post values themselves.
     */
    public LiveData<String> getStateLD() {
        return state;
    }
}
