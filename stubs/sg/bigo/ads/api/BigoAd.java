// Shared part of the stand-ins for Bigo's ads (interstitial, rewarded video, splash): load from
// AdStandIn's "Bigo" answers, bid, expiry and the show sequence.
package sg.bigo.ads.api;

import java.util.function.Consumer;
import java.util.function.Function;

import standin.AdStandIn;

public abstract class BigoAd<L extends AdInteractionListener> {
    private final String type;
    private final AdBid bid;
    /** Set once the ad is shown or destroyed. */
    private boolean expired;
    L listener;

    BigoAd(String type, AdStandIn.Network answers) {
        this.type = type;
        this.bid = new AdBid(type, answers.revenue * 1000);
    }

    /** Answers a loader's load with a new ad, or with a no-fill error. */
    static <T> void load(AdLoadListener<T> listener, Function<AdStandIn.Network, T> newAd) {
        AdStandIn.load("Bigo", answers -> listener.onAdLoaded(newAd.apply(answers)),
                () -> listener.onError(new AdError(AdStandIn.NO_FILL, "No fill")));
    }

    public void setAdInteractionListener(L listener) {
        this.listener = listener;
    }

    public AdBid getBid() {
        return bid;
    }

    public boolean isExpired() {
        return expired;
    }

    public void destroy() {
        expired = true;
    }

    /** Opened, impression, the click and what the type adds, then the close; an error once expired. */
    void show(Consumer<AdStandIn.Network> whileShowing, Runnable close) {
        AdStandIn.Network answers = expired ? null : AdStandIn.show("Bigo", type);
        expired = true;
        if (answers == null || answers.showFails) {
            AdStandIn.post(() -> listener.onAdError(new AdError(AdStandIn.SHOW_FAILED, "Show failed")));
            return;
        }
        AdStandIn.post(() -> {
            listener.onAdOpened();
            listener.onAdImpression();
            if (answers.click) listener.onAdClicked();
            whileShowing.accept(answers);
        });
        AdStandIn.post(close);
    }
}
