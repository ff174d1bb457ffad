// Stand-in for the splash SDK's native ad container: shown and hidden follow its exposure, and a
// view released for new content hides itself if none is bound in time.
package com.fenreria.sdk.nativead;

import android.content.Context;

public class NativeAdView extends ExposureView {

    private static final long BIND_TIMEOUT_MS = 5_000;

    private final Runnable bindTimeout = () -> setVisibility(GONE);

    public NativeAdView(Context context) {
        super(context);
    }

    @Override
    public void onExposureResumed() {
        super.onExposureResumed();
        onShown();
    }

    @Override
    public void onExposurePaused(float visibleRatio, long visibleMillis) {
        super.onExposurePaused(visibleRatio, visibleMillis);
        onHidden(visibleRatio, visibleMillis);
    }

    protected void onShown() {
    }

    /** @param timer how long the view was shown, in ms */
    protected void onHidden(float visibility, long timer) {
    }

    /** Drops the current content; the next must be bound within the timeout. */
    public void releaseView() {
        removeCallbacks(bindTimeout);
        postDelayed(bindTimeout, BIND_TIMEOUT_MS);
    }

    public void cancelTimeout() {
        removeCallbacks(bindTimeout);
    }
}
