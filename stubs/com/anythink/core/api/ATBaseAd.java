// Shared part of the stand-ins for TopOn's ads (interstitial, rewarded video, splash): load from
// AdStandIn's "TOPON" answers, status, and the start of a show.
package com.anythink.core.api;

import java.util.Map;
import java.util.function.Consumer;

import standin.AdStandIn;

public abstract class ATBaseAd {
    private final String placementId;
    private final String format;
    private final String type;
    private boolean loading;
    private ATAdSourceStatusListener sourceListener;
    /** The loaded ad, until it is shown. */
    private ATAdInfo loaded;

    protected ATBaseAd(String placementId, String format, String type) {
        this.placementId = placementId;
        this.format = format;
        this.type = type;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        AdStandIn.settings.put("TOPON." + type + ".localExtra", localExtra);
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        sourceListener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, loaded);
    }

    public boolean isAdReady() {
        return loaded != null;
    }

    /** Answers on the main looper: filled once the ad is loaded, or failed with a no-fill error. */
    protected void load(Runnable filled, Consumer<AdError> failed) {
        loading = true;
        AdStandIn.load("TOPON", answers -> {
            loading = false;
            loaded = new ATAdInfo(answers, format, placementId);
            if (sourceListener != null) sourceListener.onAdSourceLoadFilled(loaded);
            filled.run();
        }, () -> {
            loading = false;
            AdError error = new AdError(AdStandIn.NO_FILL, "No fill");
            if (sourceListener != null) sourceListener.onAdSourceLoadFail(null, error);
            failed.accept(error);
        });
    }

    /** Takes the loaded ad for a show and gives its info with a show id; null when none is loaded. */
    protected ATAdInfo startShow() {
        if (loaded == null) return null;
        AdStandIn.Network answers = AdStandIn.show("TOPON", type);
        ATAdInfo shown = new ATAdInfo(loaded, answers.showFails ? null : type + "-" + AdStandIn.shown.size());
        loaded = null;
        return shown;
    }
}
