/*
 * Builds the two splash HTTP calls. A JSON request asks for one ad, with the parser given the
 * "data" key, and yields an AdRequest. A form request asks for a preload batch and yields a
 * PreloadResult.
 */
package com.fenreria.sdk.nativevideo;

import android.text.TextUtils;

import com.fenreria.sdk.AdHttpClient;
import com.fenreria.sdk.AdRequest;
import com.fenreria.sdk.HttpCall;
import com.fenreria.sdk.PreloadResult;
import com.fenreria.sdk.RequestBuilder;
import com.fenreria.sdk.RequestCallback;
import com.fenreria.sdk.ResponseParser;

class SplashRequests {

    public static HttpCall requestSplash(String wid, RequestCallback<AdRequest> callback) {

        RequestBuilder request =
                new RequestBuilder("https://api.splashads.example/advert/splash")
                        .add("source", "self")
                        .add("version", "2.9.1");

        // The unit ID is sent as an integer. An empty, null or non-numeric value such as "abc" is
        // dropped, and the request goes out without a wid.
        if (!TextUtils.isEmpty(wid)) {
            try {
                request.add("wid", Integer.parseInt(wid));
            } catch (Exception ignored) {
            }
        }

        return AdHttpClient.requestJson(
                request.getUrl(),
                request.getJsonBody().toString(),
                new ResponseParser<>(AdRequest.class, new String[]{"data"}),
                callback);
    }

    public static HttpCall requestPreload(String wid, RequestCallback<PreloadResult> callback) {
        RequestBuilder request = new RequestBuilder("https://api.splashads.example/advert/preload");

        if (!TextUtils.isEmpty(wid)) {
            try {
                request.add("wid", Integer.parseInt(wid));
            } catch (Exception ignored) {
            }
        }

        // Unlike the splash call, preload sends form parameters rather than a JSON body, and its
        // parser is given no key path.
        return AdHttpClient.requestForm(request.getUrl(), request.getParams(), new ResponseParser<>(PreloadResult.class), callback);
    }
}
