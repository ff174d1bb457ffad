// Stand-in for AppLovin's MaxAd: a loaded MAX ad, with its ad source and revenue.
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();

    String getNetworkName();

    MaxAdFormat getFormat();

    String getAdUnitId();
}
