/*
 * Callbacks an ad tool receives as its ad loads, fails to load, shows, fails to show, is clicked
 * or closes.
 */
package com.ss.baselib.base.ad.common.interf

interface IAdListener {

    /*
        广告加载成功
     */
    fun onAdLoaded()

    /*
        广告加载失败
     */
    fun onAdLoadError()

    /*
        广告展示成功
     */
    fun onAdShow()

    /*
        广告展示失败
     */
    fun onAdShowError()

    /*
        广告被点击
     */
    fun onAdClick()

    /*
        广告关闭
     */
    fun onAdClose()

}
