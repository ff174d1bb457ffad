// Stand-in for Bigo's SplashAdLoader: loads from AdStandIn's "Bigo" answers.
package sg.bigo.ads.api;

public class SplashAdLoader {
    private final AdLoadListener<SplashAd> listener;

    private SplashAdLoader(AdLoadListener<SplashAd> listener) {
        this.listener = listener;
    }

    /**
     * The request's slot id is ignored; AdStandIn's "Bigo" settings answer every load.
     */
    public void loadAd(SplashAdRequest request) {
        BigoAd.load(listener, SplashAd::new);
    }

    public static class Builder {
        private AdLoadListener<SplashAd> listener;

        public Builder withAdLoadListener(AdLoadListener<SplashAd> listener) {
            this.listener = listener;
            return this;
        }

        public SplashAdLoader build() {
            return new SplashAdLoader(listener);
        }
    }
}
