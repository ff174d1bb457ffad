// Stand-in for the splash SDK's exposure-tracking container: while attached it checks its visible
// share every 200 ms and reports exposure resumed, progress and paused.
package com.fenreria.sdk.nativead;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.widget.FrameLayout;

public class ExposureView extends FrameLayout {

    private static final long CHECK_MS = 200;

    private final Rect visibleRect = new Rect();
    private boolean exposed;
    private long exposedSince;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkExposure();
            postDelayed(this, CHECK_MS);
        }
    };

    public ExposureView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(check);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(check);
        if (exposed) {
            exposed = false;
            onExposurePaused(0f, SystemClock.elapsedRealtime() - exposedSince);
        }
        super.onDetachedFromWindow();
    }

    private void checkExposure() {
        float ratio = visibleRatio();
        long now = SystemClock.elapsedRealtime();
        if (ratio > 0 && !exposed) {
            exposed = true;
            exposedSince = now;
            onExposureResumed();
        } else if (ratio <= 0 && exposed) {
            exposed = false;
            onExposurePaused(ratio, now - exposedSince);
        }
        if (exposed) {
            onExposureProgress(ratio, now - exposedSince);
        }
    }

    private float visibleRatio() {
        long area = (long) getWidth() * getHeight();
        if (area == 0 || !isShown() || !getGlobalVisibleRect(visibleRect)) {
            return 0f;
        }
        return visibleRect.width() * (float) visibleRect.height() / area;
    }

    /** While exposed: the visible share (0 to 1) and the time since exposure began. */
    public void onExposureProgress(float visibleRatio, long visibleMillis) {
    }

    public void onExposurePaused(float visibleRatio, long visibleMillis) {
    }

    public void onExposureResumed() {
    }
}
