/*
 * Sends one-time Tenjin ad events once the user has seen enough reward or interstitial ads within
 * 24 hours of install. init loads the event configs from AppSettings, falling back to a built-in
 * default, and reloads them whenever ShotConfigManager reports a successful config fetch.
 * AdStatsManager calls onAdShown after it updates its counters. Each matching config is checked
 * against the show count and the highest revenue; a config that passes is flagged as uploaded,
 * sent to Tenjin and StatManager, and dropped from the list. The upload flags are kept in
 * AppSettings, so a flagged event is skipped on later loads and checks.
 */
package com.ss.baselib.ad.event

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ss.baselib.BaseLibApp
import com.ss.baselib.stat2.StatManager
import com.ss.baselib.storage.AppSettings
import com.ss.baselib.tenjin.TenjinManager
import com.ss.baselib.base.netConfig.ShotConfigManager
import com.ss.baselib.base.netConfig.TenjinAdEventConfig
import com.ss.baselib.base.stat.util.StatAppUtil
import com.ss.baselib.base.util.LogUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 广告事件工具类
 */
object TenjinAdEventManager {
    const val TENJIN_EVENT_KEY = "tenjin_ad_event"

    private const val HAD_UPLOADED_PREFIX = "key_bool_tenjin_ad_event_had_uploaded_prefix"

    private const val DEFAULT_CONFIG_JSON =
        """[{"key_event":"event_a","ad_count":5}]"""

    private var tenjinConfigs: CopyOnWriteArrayList<TenjinAdEventConfig> = CopyOnWriteArrayList()

    /**
     * 获取距离首次启动App的小时数
     */
    private fun getAppRunHours(): Float {
        // The timestamp stored under "key_net_timestamp" is used when present; the default -1, or
        // debug mode, switches to the device clock.
        val currentTimestamp =
            AppSettings.getInstance().getLong("key_net_timestamp", -1)
        val timeDiff = (if ((currentTimestamp < 0) ||
            BaseLibApp.debugMode
        ) System.currentTimeMillis() else currentTimestamp) -
                StatAppUtil.getAppFirstInstallTime()

        // A negative difference is clamped to 0, then milliseconds are turned into hours:
        // 90,000,000 ms gives 25.0 hours, which is past the 24-hour window.
        val promoteHour = timeDiff.coerceAtLeast(0) / (1000f * 60 * 60)

        if (BaseLibApp.debugMode) {
            LogUtil.i(
                AdStatsManager.TAG,
                "当前距离首次启动的小时数：$promoteHour"
            )
        }
        return promoteHour
    }

    /**
     * 广告事件上传
     */
    private fun uploadTenjinEvent(eventName: String) {
        if (BaseLibApp.debugMode) {
            LogUtil.i(AdStatsManager.TAG, "uploadTenjinEvent：$eventName")
        }
        // The same event name goes to both Tenjin and StatManager.
        TenjinManager.trackEvent(eventName)
        StatManager.logEvent(eventName)
    }

    /**
     * 广告展示触发
     */
    fun onAdShown(adType: String) {
        // Past 24 hours nothing is uploaded, even for configs that are still pending.
        if (getAppRunHours() > 24) {
            if (BaseLibApp.debugMode) LogUtil.e(
                AdStatsManager.TAG,
                "已超过24小时，不上传Tenjin广告事件"
            )
            return
        }
        if (BaseLibApp.debugMode) {
            LogUtil.i(
                AdStatsManager.TAG,
                "--------------------------------------------------------"
            )
        }
        // The list is empty before init, after every config has been sent, or when the config
        // failed to parse.
        if (tenjinConfigs.isEmpty()) {
            if (BaseLibApp.debugMode) LogUtil.e(
                AdStatsManager.TAG,
                "Tenjin广告事件未配置或全部已上传"
            )
            return
        }
        val showCount = AdStatsManager.getShowCount(adType)
        // Highest revenue is scaled by 1000 before it is compared with config.ecpm; a stored
        // highest revenue of 0.004 gives 4.0.
        val maxPrice = AdStatsManager.getHighestRevenue(adType) * 1000
        if (BaseLibApp.debugMode) {
            LogUtil.i(
                AdStatsManager.TAG,
                "当前 [$adType] 展示次数：$showCount, 最高价格：$maxPrice"
            )
        }
        // The loop walks a snapshot of the CopyOnWriteArrayList, so removing configs inside it
        // does not disturb the iteration.
        for (config in tenjinConfigs) {
            if (!config.isMatchAdType(adType)) {
                continue
            }
            // 已经上传的不需要处理
            val eventName = config.getTenjinEventName()
            // A config whose event was already sent is dropped, so later calls stop checking it.
            if (hasUploaded(eventName)) {
                tenjinConfigs.remove(config)
                continue
            }

            // Matching ignores case. event_a and event_c need only the show count, while event_b
            // and event_d also need the price; any other key never fires and stays in the list.
            // Example: with adCount 5 and ecpm 3.0, 5 shows and a maxPrice of 2.5 pass event_a but
            // fail event_b.
            val meetsCondition = when (config.keyEvent?.lowercase()) {
                "event_a", "event_c" -> showCount >= config.adCount
                "event_b", "event_d" -> showCount >= config.adCount && maxPrice >= config.ecpm
                else -> false
            }

            if (meetsCondition) {
                // The flag is written before the upload, so a later call cannot send the same
                // event again.
                markUploaded(eventName)
                uploadTenjinEvent(eventName)
                tenjinConfigs.remove(config)
            } else {
                if (BaseLibApp.debugMode) LogUtil.e(
                    AdStatsManager.TAG,
                    "[$eventName]未满足条件：$config"
                )
            }
        }
        if (BaseLibApp.debugMode) {
            LogUtil.i(
                AdStatsManager.TAG,
                "--------------------------------------------------------"
            )
        }
    }

    private fun hasUploaded(eventName: String): Boolean {
        // The key joins the prefix and the event name, so each event name has its own flag.
        val uploadKey = "${HAD_UPLOADED_PREFIX}_${eventName}"
        return AppSettings.getInstance()
            .getBoolean(uploadKey, false)
    }

    private fun markUploaded(eventName: String) {
        val uploadKey = "${HAD_UPLOADED_PREFIX}_${eventName}"
        AppSettings.getInstance().putBoolean(uploadKey, true)
    }

    /**
     * 配置加载成功后重新读取事件配置
     */
    private fun onStateChanged(state: String?) {
        // Other states keep the current list; a reload replaces it wholesale and leaves out
        // configs already uploaded.
        if (state == "state_success") {
            tenjinConfigs = loadConfigs()
        }
    }

    /**
     * 获取配置
     */
    private fun loadConfigs(): CopyOnWriteArrayList<TenjinAdEventConfig> {
        val sp = AppSettings.getInstance()
        // If nothing is stored or configured, the default is a single event_a that fires after 5
        // shows.
        val json = sp.getString(TENJIN_EVENT_KEY, DEFAULT_CONFIG_JSON)
            ?.takeUnless { it == ShotConfigManager.NOT_CONFIGURED } ?: DEFAULT_CONFIG_JSON
        // TypeToken keeps the generic List type, so Gson builds TenjinAdEventConfig objects
        // instead of maps.
        val type = object : TypeToken<List<TenjinAdEventConfig>>() {}.type

        // Malformed JSON results in no configs rather than a crash, and Tenjin events then never
        // fire; an empty value, which Gson reads as null, gives no configs too.
        val parseList = try {
            Gson().fromJson<List<TenjinAdEventConfig>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }

        if (BaseLibApp.debugMode) {
            LogUtil.i(AdStatsManager.TAG,
                "config: $json, parseListSize = ${parseList.size}"
            )
        }
        val resultList = CopyOnWriteArrayList<TenjinAdEventConfig>()
        for (config in parseList) {
            // A config without keyEvent is dropped, because the when in onAdShown would never let
            // it pass.
            if (config.keyEvent == null) {
                continue
            }

            val eventName = config.getTenjinEventName()

            // 已经上传的不需要处理
            if (hasUploaded(eventName)) {
                if (BaseLibApp.debugMode) {
                    LogUtil.e(
                        AdStatsManager.TAG,
                        "[$eventName]已上传"
                    )
                }

                continue
            }
            resultList.add(config)
        }
        return resultList
    }

    fun init() {
        tenjinConfigs = loadConfigs()
        val liveData = ShotConfigManager.getInstance()
            .stateLD
        // observeForever needs no lifecycle owner and is not removed here. LiveData requires this
        // call on the main thread, and a value the LiveData already holds is delivered at once,
        // which can trigger an immediate reload.
        liveData.observeForever { state: String? ->
            this.onStateChanged(
                state
            )
        }
    }
}
