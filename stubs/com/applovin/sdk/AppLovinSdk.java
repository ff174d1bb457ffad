// Stand-in for AppLovin's AppLovinSdk: initialises at once, keeps what it is told in AdStandIn.
package com.applovin.sdk;

import android.content.Context;

import standin.AdStandIn;

public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return AdStandIn.initialized.contains("MAX");
    }

    public void initializeSdk(SdkInitializationListener listener) {
        AdStandIn.initialized.add("MAX");
        AdStandIn.post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public void setMediationProvider(String provider) {
        AdStandIn.settings.put("MAX.mediationProvider", provider);
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public String getUserIdentifier() {
        return (String) AdStandIn.settings.get("MAX.userIdentifier");
    }

    public void setUserIdentifier(String userIdentifier) {
        AdStandIn.settings.put("MAX.userIdentifier", userIdentifier);
    }

    /**
     * Only sets a flag in this stub, while AppLovin opens its mediation debugger screen.
     */
    public void showMediationDebugger() {
        AdStandIn.debuggerShown = true;
    }
}
