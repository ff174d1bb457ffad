// Stand-in for AppLovin's AppLovinSdkSettings: keeps the verbose-logging flag in AdStandIn.
package com.applovin.sdk;

import standin.AdStandIn;

public class AppLovinSdkSettings {
    public boolean isVerboseLogging() {
        return Boolean.TRUE.equals(AdStandIn.settings.get("MAX.verboseLogging"));
    }

    public void setVerboseLogging(boolean verboseLogging) {
        AdStandIn.settings.put("MAX.verboseLogging", verboseLogging);
    }
}
