/*
 * Adapts the splash HTTP endpoints to the VideoAdFetcher contract. preload asks for a batch of
 * ads. fetch and fetchWithCached ask for a single splash ad and turn it into a VideoAdItem. Each
 * method starts a request through SplashRequests, converts the raw callback into either a success
 * or a SplashError on the caller's listener, and returns a FetchTask whose cancel forwards to the
 * HttpCall. Failure codes are normalised the same way in all three paths: -1000 becomes not-fill,
 * a positive code passes through with the server message, and any other value becomes a request
 * error.
 */
package com.fenreria.sdk.nativevideo;

import android.util.Log;

import com.fenreria.sdk.AdRequest;
import com.fenreria.sdk.AdResponse;
import com.fenreria.sdk.CachedAdInfo;
import com.fenreria.sdk.HttpCall;
import com.fenreria.sdk.ImageAd;
import com.fenreria.sdk.PreloadResult;
import com.fenreria.sdk.RequestCallback;
import com.fenreria.sdk.VideoAd;
import com.fenreria.sdk.core.videoad.FetchTask;
import com.fenreria.sdk.core.videoad.PreloadListener;
import com.fenreria.sdk.core.videoad.VideoAdFetcher;
import com.fenreria.sdk.core.videoad.VideoAdItem;
import com.fenreria.sdk.core.videoad.VideoAdLoadListener;
import com.fenreria.sdk.model.ImageAdData;
import com.fenreria.sdk.model.VideoInfo;

import java.util.List;

class SplashAdFetcher implements VideoAdFetcher {

    /**
     * Wraps an HttpCall as a FetchTask, so callers can abort the request without depending on the
     * HTTP type.
     */
    private static class CancellableFetch implements FetchTask {
        private final HttpCall request;

        public CancellableFetch(HttpCall fetch) {
            this.request = fetch;
        }

        @Override
        public void cancel() {
            this.request.cancel();
        }
    }

    /**
     * Picks the payload according to the response variant on the request: an image ad supplies its
     * ImageAdData and a video ad its VideoInfo. Any other type, or a null response, yields null.
     * The callers report that null as CODE_NOT_FILL.
     */
    private static VideoAdItem toVideoAd(AdRequest request) {

        AdResponse response = request.getResponse();
        if (response instanceof ImageAd) {
            ImageAdData data = ((ImageAd) response).getImageAdData();
            return new VideoAdItem(request, data);
        }

        if (response instanceof VideoAd) {
            VideoInfo info = ((VideoAd) response).getVideoInfo();
            return new VideoAdItem(request, info);
        }

        return null;
    }

    @Override
    public FetchTask preload(String wid, PreloadListener callback) {
        // The HttpCall returned by SplashRequests is kept only to build the cancellable task;
        // results reach the listener through the callback.
        HttpCall request =
                SplashRequests.requestPreload(
                        wid,
                        new RequestCallback<PreloadResult>() {
                            @Override
                            public void onFailed(int code, String message, String details) {
                                SplashError error;
                                // Worked mapping: code -1000 gives CODE_NOT_FILL (5003) with
                                // message "Request Error: -1000". Code 404 stays 404 and keeps the
                                // server message. Code 0 or -7 gives CODE_REQUEST_ERROR (5005)
                                // with the code in the message.
                                if (code == -1_000) {
                                    error =
                                            new SplashError(
                                                    SplashError.CODE_NOT_FILL,
                                                    "Request Error: " + code);
                                } else if (code > 0) {
                                    error = new SplashError(code, message);
                                } else {
                                    error =
                                            new SplashError(
                                                    SplashError.CODE_REQUEST_ERROR,
                                                    "Request Error: " + code);
                                }

                                callback.onPreloadFailed(error);
                            }

                            @Override
                            public void onSuccess(PreloadResult result) {
                                // Ads and extras are handed over unchanged; unlike the single-ad
                                // paths, no validity or source check happens here.
                                callback.onPreloaded(result.getAds(), result.getExtras());
                            }
                        });

        return new CancellableFetch(request);
    }

    @Override
    public FetchTask fetchWithCached(String wid, List<CachedAdInfo> ignored, VideoAdLoadListener callback) {
        HttpCall request =
                SplashRequests.requestSplash(
                        wid,
                        new RequestCallback<AdRequest>() {
                            @Override
                            public void onFailed(int code, String message, String details) {
                                // Logs the details string, which the SplashError built below does
                                // not keep.
                                Log.e("FenreRia", "SplashAdFetcher, onFailed: " + code + ", " + details);

                                SplashError error;
                                if (code == -1_000) {
                                    error =
                                            new SplashError(
                                                    SplashError.CODE_NOT_FILL,
                                                    "Request Error: " + code);
                                } else if (code > 0) {
                                    error = new SplashError(code, message);
                                } else {
                                    error =
                                            new SplashError(
                                                    SplashError.CODE_REQUEST_ERROR,
                                                    "Request Error: " + code);
                                }

                                callback.onLoadFailed(error);
                            }

                            @Override
                            public void onSuccess(AdRequest request) {
                                // Exactly one of videoAd and error ends up non-null, so the
                                // listener receives either onLoaded or onLoadFailed and never
                                // both.
                                SplashError error = null;
                                VideoAdItem videoAd = null;
                                // Every rejection below uses CODE_NOT_FILL: a null or invalid
                                // request, a source other than "ssp", or a response that is
                                // neither an image nor a video ad.
                                if (request == null || !request.isValid()) {
                                    Log.e("FenreRia", "SplashAdFetcher, Data format is not standardized");
                                    error =
                                            new SplashError(
                                                    SplashError.CODE_NOT_FILL,
                                                    "Data format is not standardized");
                                } else if ("ssp".equals(request.getSource())) {
                                    videoAd = toVideoAd(request);
                                    // Reached when the source is "ssp" but the response type is
                                    // unsupported.
                                    if (videoAd == null) {
                                        Log.e(
                                                "FenreRia",
                                                "SplashAdFetcher, Data format is not standardized");
                                        error =
                                                new SplashError(
                                                        SplashError.CODE_NOT_FILL,
                                                        "Data format is not standardized");
                                    }
                                } else {
                                    Log.e("FenreRia", "SplashAdFetcher, Data format is not standardized");
                                    error =
                                            new SplashError(
                                                    SplashError.CODE_NOT_FILL,
                                                    "Data format is not standardized");
                                }

                                if (error == null) {
                                    callback.onLoaded(videoAd);
                                } else {
                                    callback.onLoadFailed(error);
                                }
                            }
                        });

        // The task is returned before any callback result is known; cancelling it forwards to the
        // HttpCall.
        return new CancellableFetch(request);
    }

    @Override
    public FetchTask fetch(String wid, VideoAdLoadListener callback) {
        HttpCall request =
                SplashRequests.requestSplash(
                        wid,
                        new RequestCallback<AdRequest>() {
                            @Override
                            public void onFailed(int code, String message, String details) {
                                Log.e("FenreRia", "SplashAdFetcher, onFailed: " + code + ", " + details);

                                SplashError error;
                                // Uses the same code mapping as preload, after logging the code
                                // and details.
                                if (code == -1_000) {
                                    error =
                                            new SplashError(
                                                    SplashError.CODE_NOT_FILL,
                                                    "Request Error: " + code);
                                } else if (code > 0) {
                                    error = new SplashError(code, message);
                                } else {
                                    error =
                                            new SplashError(
                                                    SplashError.CODE_REQUEST_ERROR,
                                                    "Request Error: " + code);
                                }

                                callback.onLoadFailed(error);
                            }

                            @Override
                            public void onSuccess(AdRequest request) {
                                SplashError error = null;
                                VideoAdItem videoAd = null;
                                // Validity is decided by AdRequest.isValid; this method adds only
                                // the source and response-type checks.
                                if (request == null || !request.isValid()) {
                                    Log.e("FenreRia", "SplashAdFetcher, Data format is not standardized");
                                    error =
                                            new SplashError(
                                                    SplashError.CODE_NOT_FILL,
                                                    "Data format is not standardized");
                                } else if ("ssp".equals(request.getSource())) {
                                    videoAd = toVideoAd(request);
                                    if (videoAd == null) {
                                        Log.e(
                                                "FenreRia",
                                                "SplashAdFetcher, Data format is not standardized");
                                        error =
                                                new SplashError(
                                                        SplashError.CODE_NOT_FILL,
                                                        "Data format is not standardized");
                                    }
                                } else {
                                    Log.e("FenreRia", "SplashAdFetcher, Data format is not standardized");
                                    error =
                                            new SplashError(
                                                    SplashError.CODE_NOT_FILL,
                                                    "Data format is not standardized");
                                }

                                // For example, a valid "ssp" request carrying a VideoAd reaches
                                // onLoaded with an item built from its VideoInfo.
                                if (error == null) {
                                    callback.onLoaded(videoAd);
                                } else {
                                    callback.onLoadFailed(error);
                                }
                            }
                        });

        return new CancellableFetch(request);
    }
}
