// Stand-in for SafeDK's DetectTouchUtils (injected by AppLovin's build plugin, no artifact): touches pass on untouched.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public class DetectTouchUtils {
    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
    }
}
