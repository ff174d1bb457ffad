// Stand-in for Bigo's RewardVideoAd: shows by calling its interaction listener, with the reward if set.
package sg.bigo.ads.api;

import standin.AdStandIn;

public class RewardVideoAd extends BigoAd<RewardAdInteractionListener> {
    RewardVideoAd(AdStandIn.Network answers) {
        super("reward", answers);
    }

    public void show() {
        show(answers -> {
            if (answers.reward > 0) listener.onAdRewarded();
        }, () -> listener.onAdClosed());
    }
}
