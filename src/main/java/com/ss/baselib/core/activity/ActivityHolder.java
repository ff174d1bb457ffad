package com.ss.baselib.core.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the activity that resumed last, weakly, so that an ad can draw over whatever screen is on
 * top.
 */
public class ActivityHolder {

    private static final ActivityHolder instance = new ActivityHolder();

    /**
     * Weak so a held screen can still be collected; callers get null once it is.
     */
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    public static ActivityHolder getInstance() {
        return instance;
    }

    public void setResumedActivity(Activity activity) {
        // Each resume replaces the last. Nothing here clears it on pause, so it may hold a screen
        // that is no longer in front.
        resumedActivity = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return resumedActivity.get();
    }
}
