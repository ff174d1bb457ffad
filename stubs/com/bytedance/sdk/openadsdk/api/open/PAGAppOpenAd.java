// Stand-in for Pangle's PAGAppOpenAd: loads from AdStandIn's "Pangle" answers, shows by calling its listener.
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;

import standin.AdStandIn;

public class PAGAppOpenAd {
    private PAGAppOpenAdInteractionListener listener;

    private PAGAppOpenAd() {
    }

    /**
     * The slot id and request are ignored here, unlike Pangle, which loads by slot.
     */
    public static void loadAd(String slotId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        AdStandIn.load("Pangle", answers -> listener.onAdLoaded(new PAGAppOpenAd()),
                () -> listener.onError(AdStandIn.NO_FILL, "No fill"));
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Showed and, if set, the click, then dismissed; a failing show shows nothing. */
    public void show(Activity activity) {
        AdStandIn.Network answers = AdStandIn.show("Pangle", "open");
        if (answers.showFails) return;
        AdStandIn.post(() -> {
            listener.onAdShowed();
            if (answers.click) listener.onAdClicked();
        });
        AdStandIn.post(listener::onAdDismissed);
    }
}
