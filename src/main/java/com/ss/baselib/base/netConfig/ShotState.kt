/*
 * String constants for the network request states, grouped under a source-only marker annotation
 * for types.
 */
package com.ss.baselib.base.netConfig

/**
 * 网络请求状态
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class ShotState {
    /**
     * The states are plain strings, not an enum.
     */
    companion object {
        const val NONE = "state_none"
        const val START_REQUEST = "state_start_request" //开始请求
        const val SUCCESS = "state_success" //网络请求成功
        const val FAILED = "state_failed" //网络请求失败
        const val RETRYING = "state_retrying" //请求失败正在重试
    }
}
