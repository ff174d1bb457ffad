// Stand-in for the splash SDK's logger: Android's log at debug level.
package com.fenreria.sdk.core;

import android.util.Log;

public class SdkLogger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
