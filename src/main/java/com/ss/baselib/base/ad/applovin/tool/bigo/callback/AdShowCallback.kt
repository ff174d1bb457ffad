package com.ss.baselib.base.ad.applovin.tool.bigo.callback

/**
 * Told when a Bigo open ad ends: dismissed by the user or not shown at all. Both end the host
 * screen the same way unless the implementer says otherwise.
 */
interface AdShowCallback {
    /**
     * The only method to implement; both default hooks below end here.
     */
    fun onBigoAdClosed()

    fun onAdDismissed() = onBigoAdClosed()

    fun onShowFailed() = onBigoAdClosed()
}
