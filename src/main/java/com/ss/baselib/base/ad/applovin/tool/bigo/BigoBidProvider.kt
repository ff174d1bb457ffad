/*
 * Adds to IBidding one accessor for a Bigo AdBid, which may be null.
 */
package com.ss.baselib.base.ad.applovin.tool.bigo

import com.ss.baselib.base.ad.common.interf.IBidding

import sg.bigo.ads.api.AdBid

interface BigoBidProvider : IBidding {
    fun getBid(): AdBid?
}
