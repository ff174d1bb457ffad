// Stand-in for TopOn's ATSDK: initialises at once, keeps what it is told in AdStandIn.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

import standin.AdStandIn;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
        AdStandIn.settings.put("TOPON.appId", appId);
        AdStandIn.settings.put("TOPON.appKey", appKey);
        AdStandIn.initialized.add("TOPON");
    }

    public static void initCustomMap(Map<String, Object> customMap) {
        for (Map.Entry<String, Object> entry : customMap.entrySet()) {
            AdStandIn.settings.put("TOPON." + entry.getKey(), entry.getValue());
        }
    }

    public static void setNetworkLogDebug(boolean debug) {
        AdStandIn.settings.put("TOPON.networkLogDebug", debug);
    }

    public static void setDebuggerConfig(Context context, String deviceId, ATDebuggerConfig config) {
        // The config is ignored in this stub, while TopOn applies it to its debugger.
        AdStandIn.settings.put("TOPON.debuggerDeviceId", deviceId);
    }

    /** Answers with the device id given to setDebuggerConfig, if any. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        Object deviceId = AdStandIn.settings.get("TOPON.debuggerDeviceId");
        AdStandIn.post(() -> callback.deviceInfo(deviceId == null ? "" : deviceId.toString()));
    }
}
