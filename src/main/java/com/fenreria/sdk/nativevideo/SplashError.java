/*
 * Splash-specific error codes in the 5000 range, with shared instances for the fixed cases. The
 * AdError constructor copies the code and message from another error, and that is how load and
 * show failures from the video layer are re-wrapped as splash errors.
 */
package com.fenreria.sdk.nativevideo;

import com.fenreria.sdk.core.AdError;
import com.fenreria.sdk.core.videoad.VideoAdError;

public class SplashError extends VideoAdError {

    public static final int CODE_UNKNOWN = 5000;
    public static final int CODE_TIMEOUT = 5001;
    public static final int CODE_INVALID = 5002;
    public static final int CODE_NOT_FILL = 5003;
    public static final int CODE_REQUEST_ERROR = 5005;
    public static final int CODE_AD_ERROR = 5006;
    public static final int CODE_AD_SHOWING = 5009;
    public static final int CODE_NOT_INITIALIZED = 5010;
    public static final int CODE_INVALID_UNIT_ID = 5011;

    /**
     * The same instance is passed for every occurrence of these cases, so each carries identical
     * code and message.
     */
    public static final SplashError TIMEOUT =
            new SplashError(CODE_TIMEOUT, "Ad timeout");
    public static final SplashError INVALID =
            new SplashError(CODE_INVALID, "Ad invalid");
    public static final SplashError NOT_FILL =
            new SplashError(CODE_NOT_FILL, "Not fill");
    public static final SplashError NOT_INITIALIZED = new SplashError(CODE_NOT_INITIALIZED,
                    "sdk is not initialize finished");
    public static final SplashError INVALID_UNIT_ID = new SplashError(CODE_INVALID_UNIT_ID,
                    "Invalid UnitId");

    public SplashError(int errorCode, String errorMesage) {
        super(errorCode, errorMesage);
    }

    /**
     * Copies only the code and message; the original error object itself is not kept.
     */
    public SplashError(AdError error) {
        super(error.getCode(), error.getMessage());
    }

}
