// Stand-in for the splash SDK's settings, which the host app sets.
package com.fenreria.sdk.core;

public class SdkConfig {

    public interface UnitFilter {
        boolean isAllowed(String unitId);
    }

    public static class SplashSettings {
        private final int skipSeconds;

        public SplashSettings(int skipSeconds) {
            this.skipSeconds = skipSeconds;
        }

        public int getSkipSeconds() {
            return skipSeconds;
        }
    }

    public static class AdSettings {
        private final SplashSettings splashSettings;

        public AdSettings(SplashSettings splashSettings) {
            this.splashSettings = splashSettings;
        }

        public SplashSettings getSplashSettings() {
            return splashSettings;
        }
    }

    private static final SdkConfig INSTANCE = new SdkConfig();

    /** Null: the splash settings' defaults. */
    public volatile AdSettings adSettings;

    /** Null: every unit id is allowed. */
    public volatile UnitFilter unitFilter;

    /** The ad server's base URL (scheme, host, port) that replaces the one the requests name; null keeps theirs. */
    public volatile String serverUrl;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }
}
