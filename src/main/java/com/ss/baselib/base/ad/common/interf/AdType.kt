/*
 * Groups the string keys for the six ad formats; the annotation is kept only in source and marks
 * value parameters that expect one of these keys.
 */
package com.ss.baselib.base.ad.common.interf

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class AdType {
    companion object {
        //开屏广告
        const val OPEN = "open"

        //激励视频广告
        const val REWARD = "reward"

        //插屏广告
        const val INTER = "inter"

        //横幅广告
        const val BANNER = "banner"

        //原生广告
        const val NATIVE = "native"

        //矩形广告
        const val MRECS = "mrecs"
    }
}
