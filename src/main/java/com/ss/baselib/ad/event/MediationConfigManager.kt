/*
 * Keeps a cache of per-network, per-ad-type mediation settings and answers lookups for them.
 * initialize loads the server value, or a bundled default when the server value is blank or
 * NOT_CONFIGURED, and subscribes to the config state so each later "state_success" re-applies it.
 * applyConfigJson parses the JSON list into configCache and asks preloadForConfig to start a
 * delayed load whenever an entry's switch newly turns on. findConfig turns caller platform and
 * type names into the same lowercase cache key and returns a switched-off config when no entry
 * exists.
 */
package com.ss.baselib.ad.event

import android.util.ArrayMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ss.baselib.BaseLibApp
import com.ss.baselib.topon.TopOnAdUtil
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil
import com.ss.baselib.base.ad.applovin.NoOpAdUtil
import com.ss.baselib.base.ad.applovin.tool.bigo.BigoAdManager
import com.ss.baselib.base.netConfig.MediationConfig
import com.ss.baselib.base.netConfig.ShotConfigManager
import com.ss.baselib.base.unity.UnityBaseTool
import com.ss.baselib.base.util.LogUtil

/**
 * Holds configCache as shared process-wide state; entries are overwritten by key but never
 * removed.
 */
object MediationConfigManager {
    private const val TAG = "MediationConfig"

    /**
     * These spellings are what findConfig produces; cache keys are lowercased, so JSON casing of
     * mediation and ad_type does not matter for lookups.
     */
    private const val PLATFORM_MAX = "MAX"
    private const val PLATFORM_ADMOB = "admob"
    private const val PLATFORM_TOPON = "Topon"
    private const val PLATFORM_BIGO = "bigo"

    /**
     * preloadForConfig compares ad types to these with ==, so a JSON ad_type like "Open" is cached
     * and found but never preloaded.
     */
    private const val AD_TYPE_OPEN = "open"
    private const val AD_TYPE_REWARDS = "rewards"
    private const val AD_TYPE_INTER = "inter"
    private const val AD_TYPE_NATIVE = "native"

    // 本地默认配置：每项为一个 mediation + ad_type 的开关及 lazy_init
    // 例如: { "mediation": "MAX", "ad_type": "open", "switch": "on", "lazy_init": "1" }
    // 注意：如果 switch 是 "off"，则 lazy_init 可以是 "-"
    // 俄罗斯使用此配置：bigo 的激励和插屏开启
    private const val DEFAULT_CONFIG_BIGO_ON_JSON = """
        [
          {
            "mediation":"MAX",
            "ad_type":"open",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"MAX",
            "ad_type":"rewards",
            "switch":"on",
            "lazy_init":"0"
          },
          {
            "mediation":"MAX",
            "ad_type":"inter",
            "switch":"on",
            "lazy_init":"1"
          },
          {
            "mediation":"MAX",
            "ad_type":"native",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"Topon",
            "ad_type":"open",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"Topon",
            "ad_type":"rewards",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"Topon",
            "ad_type":"inter",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"Topon",
            "ad_type":"native",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"bigo",
            "ad_type":"open",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"bigo",
            "ad_type":"rewards",
            "switch":"on",
            "lazy_init":"0"
          },
          {
            "mediation":"bigo",
            "ad_type":"inter",
            "switch":"on",
            "lazy_init":"1"
          },
          {
            "mediation":"bigo",
            "ad_type":"native",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"admob",
            "ad_type":"open",
            "switch":"off",
            "lazy_init":"-"
          }
        ]   
    """

    /**
     * Identical to the Russian variant except that bigo rewards and inter are off. Neither default
     * lists admob rewards, inter or native, so findConfig returns the switched-off fallback for
     * those.
     */
    private const val DEFAULT_CONFIG_JSON = """
        [
          {
            "mediation":"MAX",
            "ad_type":"open",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"MAX",
            "ad_type":"rewards",
            "switch":"on",
            "lazy_init":"0"
          },
          {
            "mediation":"MAX",
            "ad_type":"inter",
            "switch":"on",
            "lazy_init":"1"
          },
          {
            "mediation":"MAX",
            "ad_type":"native",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"Topon",
            "ad_type":"open",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"Topon",
            "ad_type":"rewards",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"Topon",
            "ad_type":"inter",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"Topon",
            "ad_type":"native",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"bigo",
            "ad_type":"open",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"bigo",
            "ad_type":"rewards",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"bigo",
            "ad_type":"inter",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"bigo",
            "ad_type":"native",
            "switch":"off",
            "lazy_init":"-"
          },
          {
            "mediation":"admob",
            "ad_type":"open",
            "switch":"off",
            "lazy_init":"-"
          }
        ]
    """

    // 以小写的 "mediation_ad_type" 为 key 缓存的配置
    private val configCache = ArrayMap<String, MediationConfig>()

    fun initialize() {
        // Runs the same blank-or-NOT_CONFIGURED check as onMediationStateChanged, so startup and
        // refresh pick the same default.
        val mediationConfig = ShotConfigManager.getInstance().mediationConfig
        val jsonArrayStr = if (mediationConfig.isBlank() || mediationConfig == ShotConfigManager.NOT_CONFIGURED) {
            if (isRussia()) {
                DEFAULT_CONFIG_BIGO_ON_JSON
            } else {
                DEFAULT_CONFIG_JSON
            }
        } else {
            mediationConfig
        }
        // Applying here fills the cache before the observer exists, so findConfig has answers even
        // if no fetch ever succeeds.
        applyConfigJson(jsonArrayStr, isLocalDefault = true)
        // Each call to initialize adds another observer, so a second call would apply every later
        // success twice.
        ShotConfigManager.getInstance().stateLD.observeForever { state ->
            onMediationStateChanged(state)
        }
    }

    private fun isRussia(): Boolean {
        val currentCountry = UnityBaseTool.country()
        if (BaseLibApp.debugMode) {
            LogUtil.i(TAG, "当前国家：$currentCountry")
        }
        // The comparison ignores case, so "RU" also selects the bigo-on default; a null country
        // counts as not Russia.
        return "ru".equals(currentCountry, ignoreCase = true)
    }

    private fun onMediationStateChanged(state: String?) {
        // Only "state_success" reapplies config; every other state, including null, leaves the
        // cache as it is.
        when (state) {
            "state_success" -> {
                val mediationConfig = ShotConfigManager.getInstance().mediationConfig
                var finalJson = mediationConfig
                // A blank or NOT_CONFIGURED server value falls back to the same local default
                // chosen in initialize, so a failed or empty fetch leaves behavior unchanged rather
                // than clearing the cache.
                if (finalJson.isBlank() || finalJson == ShotConfigManager.NOT_CONFIGURED) {
                    finalJson = if (isRussia()) {
                        DEFAULT_CONFIG_BIGO_ON_JSON
                    } else {
                        DEFAULT_CONFIG_JSON
                    }
                    LogUtil.e(TAG, "mediationConfig 为空，使用默认配置 $finalJson")
                }
                // isLocalDefault only picks the debug log label; cache and preload handling are
                // the same either way.
                applyConfigJson(finalJson, isLocalDefault = false)
            }

            else -> {}
        }
    }

    private fun applyConfigJson(json: String, isLocalDefault: Boolean) {
        // The anonymous TypeToken subclass keeps the List<MediationConfig> element type, which
        // Gson needs to build MediationConfig items instead of maps.
        val type = object : TypeToken<List<MediationConfig>>() {}.type
        val list: List<MediationConfig> = try {
            Gson().fromJson(json, type)
        } catch (e: Exception) {
            LogUtil.e(TAG, "解析mediationConfig失败，json = $json")
            // A parse failure yields an empty list, so the earlier cache stays in place and
            // nothing is preloaded.
            emptyList()
        }

        if (list.isNotEmpty()) {
            list.forEach { item ->
                // 没有 mediation 的项跳过
                val mediation = item.mediation ?: return@forEach
                // A null ad_type becomes the text "null", giving keys like "max_null" that
                // findConfig never builds.
                val cacheKey = "${mediation.lowercase()}_${item.adType?.lowercase()}"
                // The old switch is read before the overwrite; with duplicate keys in one list,
                // the later item wins and is compared against the earlier one.
                val oldConfig = configCache[cacheKey]
                val oldSwitchState = oldConfig?.switch
                configCache[cacheKey] = item
                // Preload fires when the item counts as on and its switch text differs from the
                // cached one. Example: the default sets max_rewards "on" with no prior entry, so
                // it preloads; a server "on" for it later is unchanged and does nothing; a later
                // "off" then "on" preloads again.
                if (item.isSwitchOn && item.switch != oldSwitchState) {
                    preloadForConfig(item)
                }
            }
        }

        if (BaseLibApp.debugMode) {
            if (isLocalDefault) {
                LogUtil.i(TAG, "本地默认 mediationConfig = ${Gson().toJson(list)}")
            } else {
                LogUtil.i(TAG, "最终使用 mediationConfig = ${Gson().toJson(list)}")
            }
        }
    }

    /**
     * Only decides which delayed load to start; the cache has already been updated by the caller.
     */
    private fun preloadForConfig(config: MediationConfig) {
        if (BaseLibApp.debugMode) {
            LogUtil.i(
                TAG,
                "服务器mediation配置 ${Gson().toJson(config)} 更新，开始请求广告"
            )
        }
        // Platform names match ignoring case, but admob handles only open ads, and native ads are
        // never preloaded on any platform.
        if (config.mediation.equals(PLATFORM_ADMOB, ignoreCase = true)) {
            if (config.adType == AD_TYPE_OPEN) {
                // A null tool from any getter here skips the load silently.
                NoOpAdUtil.getAdTool("open")?.delayLoad()
            }
        } else if (config.mediation.equals(PLATFORM_MAX, ignoreCase = true)) {
            when (config.adType) {
                AD_TYPE_OPEN -> ApplovinAdUtil.getOpenAd()?.delayLoad()
                AD_TYPE_REWARDS -> ApplovinAdUtil.getRewardAd()?.delayLoad()
                AD_TYPE_INTER -> ApplovinAdUtil.getInterAd()?.delayLoad()
            }
        } else if (config.mediation.equals(PLATFORM_BIGO, ignoreCase = true)) {
            when (config.adType) {
                AD_TYPE_OPEN -> BigoAdManager.peekOpenAd()?.delayLoad()
                AD_TYPE_REWARDS -> BigoAdManager.peekRewardAd()?.delayLoad()
                AD_TYPE_INTER -> BigoAdManager.peekInterstitialAd()?.delayLoad()
            }
        } else if (config.mediation.equals(PLATFORM_TOPON, ignoreCase = true)) {
            when (config.adType) {
                AD_TYPE_OPEN -> TopOnAdUtil.getAdTool("open")?.delayLoad()
                AD_TYPE_REWARDS -> TopOnAdUtil.getAdTool("reward")?.delayLoad()
                AD_TYPE_INTER -> TopOnAdUtil.getAdTool("inter")?.delayLoad()
            }
        }
    }

    /**
     * 根据广告平台和广告类型查找对应媒介配置
     *
     * 平台映射：Admob -> admob, MAX -> MAX, Bigo -> bigo, 其他 -> Topon
     * 广告类型映射：
     *   open -> open
     *   reward -> rewards
     *   native -> native
     *   其他 -> inter
     *
     * @param adPlatform 广告平台（Admob、MAX、Bigo、Topon）
     * @param adType 广告类型（open、reward、inter、native）
     * @return 对应的 MediationConfig，未找到则返回 switch=off, lazy_init=0
     */
    fun findConfig(adPlatform: String, adType: String): MediationConfig {
        // Matching is case-sensitive: "admob", "max" or any unknown name all fall through to
        // Topon.
        val mediation = when (adPlatform) {
            "Admob" -> PLATFORM_ADMOB
            "MAX" -> PLATFORM_MAX
            "Bigo" -> PLATFORM_BIGO
            else -> PLATFORM_TOPON
        }
        // Any type other than open, reward or native is read as inter, so "banner" looks up the
        // inter entry.
        val normalizedAdType = when (adType) {
            "open" -> AD_TYPE_OPEN
            "reward" -> AD_TYPE_REWARDS
            "native" -> AD_TYPE_NATIVE
            else -> AD_TYPE_INTER
        }
        // Example: ("MAX", "reward") builds "max_rewards", which both bundled defaults set to
        // switch "on" with lazy_init "0".
        val cacheKey = "${mediation.lowercase()}_${normalizedAdType.lowercase()}"
        // The fallback is built fresh on each miss and never cached, so repeated misses keep
        // logging in debug mode.
        return configCache[cacheKey]
            ?: MediationConfig(
                mediation,
                normalizedAdType,
                "off",
                "0"
            ).also {
                if (BaseLibApp.debugMode) {
                    LogUtil.e(TAG, "$adPlatform $adType 配置错误，关闭广告 mediationConfig = $it")
                }
            }
    }
}
