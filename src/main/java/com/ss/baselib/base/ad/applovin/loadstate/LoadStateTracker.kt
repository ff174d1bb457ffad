/*
 * Tracks whether an ad is loading or showing, using flags that expire. startLoading and
 * startShowing set a flag and stamp the time only when the value is true. isLoading and isShowing
 * clear their flag once the elapsed time passes the matching timeout. The peek getters and the
 * set*Flag methods read or write the raw flags without touching any time.
 */
package com.ss.baselib.base.ad.applovin.loadstate

import com.ss.baselib.base.util.LogUtil
import kotlin.math.abs

/**
 * The default timeout is 120 * 1000 = 120000 ms, two minutes. Both constructors then overwrite tag
 * with currTag.
 */
class LoadStateTracker(timeOut: Long = 120 * 1000, currTag: String) {
    var timeoutMs: Long = timeOut
    var showTimeoutMs: Long = 3 * 60 * 1000 //默认状态3分钟后过期
    var tag = "applovin_sdk"

    var loadStartTime : Long = 0
    var showStartTime : Long = 0

    init {
        this.tag = currTag
    }

    constructor(currTag: String): this(120 * 1000, currTag) {
        this.tag = currTag
    }

    private var loading = false
    private var showing = false


    val isLoading:Boolean get() {
        // abs also catches a clock moved backwards. While loadStartTime is still 0, now minus 0
        // far exceeds 120000, so a flag raised only through setLoadingFlag reads false here.
        if (abs(System.currentTimeMillis() - loadStartTime) > timeoutMs) {
            LogUtil.e(tag, "getIsLoading timeout reset isLoading")
            loading = false
        }
        return loading
    }

    val isShowing: Boolean get() {
        // This uses the same expiry rule against showStartTime, with the 180000 ms window.
        if (abs(System.currentTimeMillis() - showStartTime) > showTimeoutMs) {
            LogUtil.e(tag, "getIsLoading timeout reset isLoading")
            showing = false
        }
        return showing

    }

    val peekLoading:Boolean get() {
        return loading
    }

    val peekShowing: Boolean get() {
        return showing

    }
    fun resetLoadShow() {
        LogUtil.d(tag, "resetLoadShow")
        loading = false
        showing = false
    }

    fun startLoading(value: Boolean) {
        loading = value
        if (value) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    fun startShowing(value: Boolean) {
        showing = value
        if (value) {
            showStartTime = System.currentTimeMillis()
        }
    }

    /**
     * The start time is not restamped here, so an older loadStartTime can still expire this flag
     * on the next isLoading read.
     */
    fun setLoadingFlag(value: Boolean) {
        loading = value
    }

    fun setShowingFlag(value: Boolean) {
        showing = value
    }
}
