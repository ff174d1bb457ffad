// Stand-in for the splash SDK's landing-page ad: an ad whose answer carries a "landingUrl" that a
// click opens.
package com.fenreria.sdk;

public class LandingPageAd extends AdRequest {

    private String landingUrl;

    public String getLandingUrl() {
        return landingUrl;
    }
}
