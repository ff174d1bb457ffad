// Stand-in for SafeDK's instrumentation logger (injected by AppLovin's build plugin, no artifact): logs the line.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
