// Stand-in for Bigo's AdBid: the bid price (eCPM) of a loaded ad; win and loss notices go to AdStandIn.
package sg.bigo.ads.api;

import standin.AdStandIn;

public class AdBid {
    private final String type;
    private final double price;

    AdBid(String type, double price) {
        this.type = type;
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void notifyWin(Double secondPrice, String secondBidder) {
        AdStandIn.bidNotices.add(type + " win " + secondPrice + " " + secondBidder);
    }

    public void notifyLoss(Double firstPrice, String firstBidder, int lossReason) {
        AdStandIn.bidNotices.add(type + " loss " + firstPrice + " " + firstBidder + " " + lossReason);
    }
}
