// Stand-in for the splash SDK's click handler: opens a landing-page ad's page in a browser.
package com.fenreria.sdk.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenreria.sdk.AdRequest;
import com.fenreria.sdk.LandingPageAd;

public class AdClickHandler {

    public static void handleClick(Context context, AdRequest request) {
        if (!(request instanceof LandingPageAd)) {
            return;
        }
        String url = ((LandingPageAd) request).getLandingUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SdkLogger.log("SplashAd", "no app opens " + url);
        }
    }
}
