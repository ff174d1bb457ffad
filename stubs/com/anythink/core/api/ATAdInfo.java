// Stand-in for TopOn's ATAdInfo: the ad source, format, placement and revenue of a TopOn ad.
package com.anythink.core.api;

import standin.AdStandIn;

public class ATAdInfo {
    private final int networkFirmId;
    private final String format;
    private final String placementId;
    private final Double revenue;
    private final String showId;

    /** The info of an ad loaded with the network's answers, before it is shown. */
    public ATAdInfo(AdStandIn.Network answers, String format, String placementId) {
        this.networkFirmId = answers.firmId;
        this.format = format;
        this.placementId = placementId;
        this.revenue = answers.revenue;
        this.showId = null;
    }

    /** The info of a loaded ad as it is shown. */
    public ATAdInfo(ATAdInfo loaded, String showId) {
        this.networkFirmId = loaded.networkFirmId;
        this.format = loaded.format;
        this.placementId = loaded.placementId;
        this.revenue = loaded.revenue;
        this.showId = showId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getTopOnAdFormat() {
        return format;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public Double getPublisherRevenue() {
        return revenue;
    }

    public String getShowId() {
        return showId;
    }

    /** The ad source's own placement id, which the stand-in does not have. */
    public String getNetworkPlacementId() {
        return "";
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkFirmId=" + networkFirmId + ", format=" + format + ", placementId="
                + placementId + ", publisherRevenue=" + revenue + ", showId=" + showId + "}";
    }
}
