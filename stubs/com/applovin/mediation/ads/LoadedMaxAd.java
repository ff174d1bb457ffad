// Stand-in for the MaxAd objects that AppLovin hands out: the ad source and revenue set in AdStandIn.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

import standin.AdStandIn;

class LoadedMaxAd implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final String networkName;
    private final double revenue;

    /** An ad with the network's answers; with none, the empty ad of a failed show. */
    LoadedMaxAd(String adUnitId, MaxAdFormat format, AdStandIn.Network answers) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.networkName = answers == null ? "" : answers.source;
        this.revenue = answers == null ? 0 : answers.revenue;
    }

    @Override
    public double getRevenue() {
        return revenue;
    }

    @Override
    public String getNetworkName() {
        return networkName;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + ", format=" + format + ", networkName=" + networkName
                + ", thirdPartyAdPlacementId=, revenue=" + revenue + "}";
    }
}
