// Stand-in for the splash SDK's impression tracker: a tracker is due once the view has stayed at
// least its ratio visible for its seconds, and then only once per key.
package com.fenreria.sdk.nativead;

import android.os.SystemClock;

import com.fenreria.sdk.AdRequest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImpressionTracker {

    private final Map<String, Long> visibleSince = new HashMap<>();
    private final Set<String> tracked = new HashSet<>();

    /** @param type the kind of exposure counted; "normal" is visible time, the only kind here */
    public ImpressionTracker(String type) {
    }

    public boolean track(String key, AdRequest.ImpTracker tracker, float visibleRatio) {
        if (tracked.contains(key)) {
            return false;
        }
        if (visibleRatio < tracker.getRatio()) {
            visibleSince.remove(key);
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        Long since = visibleSince.get(key);
        if (since == null) {
            visibleSince.put(key, now);
            since = now;
        }
        if (now - since < tracker.getSeconds() * 1_000L) {
            return false;
        }
        tracked.add(key);
        return true;
    }

    /** Visible time counts again from zero; trackers already due stay so. */
    public void reset() {
        visibleSince.clear();
    }
}
