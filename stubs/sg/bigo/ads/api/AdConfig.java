// Stand-in for Bigo's AdConfig: the app id, debug flag and extras given to BigoAdSdk.
package sg.bigo.ads.api;

import java.util.HashMap;
import java.util.Map;

public class AdConfig {
    private final Map<String, Object> values;

    private AdConfig(Map<String, Object> values) {
        this.values = values;
    }

    /** Puts the config into the given map as "Bigo.appId", "Bigo.debug" and "Bigo.<extra key>". */
    public void putInto(Map<String, Object> settings) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            settings.put("Bigo." + entry.getKey(), entry.getValue());
        }
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder setAppId(String appId) {
            values.put("appId", appId);
            return this;
        }

        public Builder setDebug(boolean debug) {
            values.put("debug", debug);
            return this;
        }

        public Builder addExtra(String key, String value) {
            values.put(key, value);
            return this;
        }

        public AdConfig build() {
            return new AdConfig(values);
        }
    }
}
