// Stand-in for Bigo's RewardAdInteractionListener: show events of a rewarded video ad.
package sg.bigo.ads.api;

public interface RewardAdInteractionListener extends AdInteractionListener {
    void onAdRewarded();
}
