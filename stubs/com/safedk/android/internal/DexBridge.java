// Stand-in for SafeDK's DexBridge (injected by AppLovin's build plugin, no artifact): the app start hook does nothing.
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }
}
