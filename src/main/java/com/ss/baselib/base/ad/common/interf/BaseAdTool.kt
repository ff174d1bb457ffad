/*
 * Base for each ad-format tool, holding the load, show and revenue state that IAdTool's callbacks
 * update. Show callbacks toggle isShowing, load and show errors set forceLoad, and a successful
 * load clears the retry count. After a failed load, subclasses call loadAdWhenError, which
 * schedules reLoadRunnable with a growing delay; the runnable re-enters loadAd flagged as a retry
 * so the count is kept.
 */
package com.ss.baselib.base.ad.common.interf

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.ss.baselib.BaseLibApp
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener
import com.ss.baselib.base.util.LogUtil
import com.ss.baselib.base.util.TaskManager
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

abstract class BaseAdTool(
    val adType: String,
    @JvmField val tag: String
) : IAdTool {

     override var error: Boolean = false
    @JvmField protected var forceLoad = false

    protected var retryAttempt = 0
    private var isRetry: Boolean = false

    @JvmField protected var isShowing: Boolean = false

    @JvmField protected var thirdPartyAdId: String? = null
    @JvmField protected var entrance = "unknown_entrance"
    @JvmField protected var adNetwork: String? = ""
    @JvmField protected var curRevenue = 0.0

    // Accessors in the Java form that the TopOn tools call.
    fun getTag() = tag
    protected fun getForceLoad() = forceLoad
    protected fun setForceLoad(value: Boolean) { forceLoad = value }
    protected fun setShowing(value: Boolean) { isShowing = value }
    protected fun getThirdPartyAdId() = thirdPartyAdId
    protected fun setThirdPartyAdId(value: String?) { thirdPartyAdId = value }
    protected fun getEntrance() = entrance
    protected fun setEntrance(value: String) { entrance = value }
    protected fun getAdNetwork() = adNetwork
    protected fun setAdNetwork(value: String?) { adNetwork = value }
    protected fun getCurRevenue() = curRevenue
    protected fun setCurRevenue(value: Double) { curRevenue = value }

    override fun getRevenue(): Double {
        return curRevenue
    }

    override fun isShowingAd(): Boolean {
        return isShowing
    }

    /**
     * Marks the next loadAd as a retry before calling it with the current activity, which may be
     * null because loadAd takes a nullable context.
     */
    private val reLoadRunnable = Runnable {
        isRetry = true
        loadAd(BaseLibApp.getCurrentActivity())
    }

    /**
     * A fresh load zeroes retryAttempt, while a load started by reLoadRunnable only clears the
     * retry flag, so the backoff keeps counting across attempts.
     */
    override fun loadAd(context: Context?) {
        if (isRetry) {
            isRetry = false
        } else {
            retryAttempt = 0
        }
    }

    /**
     * Records the entrance and forwards with no activity or container, leaving the display to the
     * four-argument overload.
     */
    override fun showAd(entrance: String, adCloseListener: RewardAdCloseListener?) {
        this.entrance = entrance
        showAd(entrance, adCloseListener, null, null)
    }

    override fun onAdClose() {
        isShowing = false
    }

    override fun onAdLoaded() {
        retryAttempt = 0
    }

    override fun onAdShow() {
        isShowing = true
    }


    override fun onAdLoadError() {
        forceLoad = true
    }

    override fun onAdShowError() {
        forceLoad = true
        isShowing = false
    }

    override fun onAdClick() {

    }

    override fun showAd(
        entrance: String,
        adCloseListener: RewardAdCloseListener?,
        activity: Activity?
    ) {
        this.entrance = entrance
        showAd(entrance, adCloseListener, activity, null)
    }

    override fun showAd(
        entrance: String,
        adCloseListener: RewardAdCloseListener?,
        activity: Activity?,
        container: ViewGroup?
    ) {
        this.entrance = entrance
    }

    override val name: String
        get() = tag

    override fun loadAdByDestroy(entrance: String) {

    }

    /**
     * Counts this failure and, below 8, schedules one reload; the eighth failure in a row only
     * logs, so at most seven reloads are scheduled until a load succeeds or a fresh load resets
     * the count.
     */
    protected fun loadAdWhenError() {
        retryAttempt++

        if (retryAttempt >= 8) {
            LogUtil.e(tag, "adError, retry load count over 8")
            return
        }

        // Exponentially higher retry time delay (2,4,8,16,32,64,64...).
        val second = 2.0.pow(min(6, retryAttempt)).toLong()
        val retryDelayMillis = TimeUnit.SECONDS.toMillis(second)

        LogUtil.i(tag, "adError, retry to load retryAttempt = $retryAttempt, second = $second s")

        TaskManager.execThreadPoolTaskDelay(reLoadRunnable, retryDelayMillis)
    }

}
