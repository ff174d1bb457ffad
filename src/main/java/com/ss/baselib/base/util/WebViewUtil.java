package com.ss.baselib.base.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

/**
 * Hands the WebView's links that are not web pages (intent:, market:, mailto:, tel:, ...) to the
 * app that handles them.
 */
public class WebViewUtil {

    /**
     * Returns false for http(s) links, which the WebView loads itself; otherwise starts the
     * matching activity and returns true. Throws when no activity handles the link.
     */
    public static boolean openIntent(Activity activity, String url) throws URISyntaxException {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A link with no scheme also stays in the WebView.
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        // intent: links carry their own target and extras, so they are parsed rather than viewed.
        Intent intent = "intent".equalsIgnoreCase(scheme)
                ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                : new Intent(Intent.ACTION_VIEW, uri);
        // ActivityNotFoundException propagates when nothing handles the link. URISyntaxException
        // comes only from intent: parsing.
        activity.startActivity(intent);
        return true;
    }
}
