// Stand-in for AppLovin's MaxAdRevenueListener: the revenue paid for a displayed ad.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
