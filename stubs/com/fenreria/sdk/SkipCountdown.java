// Stand-in for the splash SDK's skip countdown: ticks once a second on the main looper.
package com.fenreria.sdk;

import android.os.Handler;
import android.os.Looper;

public class SkipCountdown {

    public interface Listener {
        /** @param sec the ticks so far, from 1 on the first */
        void onTick(int sec);

        void onFinish();
    }

    private static final long TICK_MS = 1_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int seconds;
    private final Listener listener;
    private int ticks;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            ticks++;
            if (ticks > seconds) {
                cancelled = true;
                listener.onFinish();
                return;
            }
            listener.onTick(ticks);
            handler.postDelayed(this, TICK_MS);
        }
    };

    public SkipCountdown(int seconds, Listener listener) {
        this.seconds = seconds;
        this.listener = listener;
    }

    /** Starts, or after pause goes on; the first tick comes at once, a resumed one a second later. */
    public void start() {
        if (cancelled) {
            return;
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, ticks == 0 ? 0 : TICK_MS);
    }

    public void pause() {
        handler.removeCallbacks(tick);
    }

    /** A cancelled or finished countdown does not start again. */
    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
