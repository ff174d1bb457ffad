// Stand-in for Bigo's SplashAd: shows a plain view in the given container while its listener is called.
package sg.bigo.ads.api;

import android.view.View;
import android.view.ViewGroup;

import standin.AdStandIn;

public class SplashAd extends BigoAd<SplashAdInteractionListener> {
    SplashAd(AdStandIn.Network answers) {
        super("open", answers);
    }

    public void showInAdContainer(ViewGroup container) {
        View ad = new View(container.getContext());
        // Never calls onAdSkipped, unlike Bigo when a user skips; every shown splash ends in
        // onAdFinished.
        show(answers -> container.addView(ad), () -> {
            container.removeView(ad);
            listener.onAdClosed();
            listener.onAdFinished();
        });
    }
}
