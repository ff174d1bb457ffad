// Stand-in for Bigo's InterstitialAd: shows by calling its interaction listener.
package sg.bigo.ads.api;

import standin.AdStandIn;

public class InterstitialAd extends BigoAd<AdInteractionListener> {
    InterstitialAd(AdStandIn.Network answers) {
        super("inter", answers);
    }

    public void show() {
        show(answers -> { }, () -> listener.onAdClosed());
    }
}
