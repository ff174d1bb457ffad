/*
 * Told when an open ad becomes ready and when the open-ad flow ends.
 */
package com.ss.baselib.base.ad.openad

interface OpenAdListener {
    fun onAdReadyChanged(isReady:Boolean)
    fun onAdFinished(showResult:Boolean)
}
