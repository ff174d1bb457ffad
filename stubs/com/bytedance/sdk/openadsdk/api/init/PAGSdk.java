// Stand-in for Pangle's PAGSdk: initialises at once, keeps the app id in AdStandIn.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

import standin.AdStandIn;

public class PAGSdk {
    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    public static boolean isInitSuccess() {
        return AdStandIn.initialized.contains("Pangle");
    }

    /**
     * Always succeeds here, unlike Pangle, whose init can report fail.
     */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        AdStandIn.settings.put("Pangle.appId", config.appId);
        AdStandIn.initialized.add("Pangle");
        AdStandIn.post(callback::success);
    }
}
