// Stand-in for Bigo's BigoAdSdk: initialises at once, keeps its config in AdStandIn.
package sg.bigo.ads;

import android.content.Context;

import sg.bigo.ads.api.AdConfig;
import standin.AdStandIn;

public class BigoAdSdk {
    public interface InitListener {
        void onInitialized();
    }

    public static boolean isInitialized() {
        return AdStandIn.initialized.contains("Bigo");
    }

    public static void initialize(Context context, AdConfig config, InitListener listener) {
        config.putInto(AdStandIn.settings);
        AdStandIn.initialized.add("Bigo");
        AdStandIn.post(listener::onInitialized);
    }
}
