// Stand-in for TopOn's AdError: the code and message of a failed load or show.
package com.anythink.core.api;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ] desc:[ " + message + " ]";
    }

    /** Unlike Throwable's, gives the error as text. */
    public String printStackTrace() {
        return getFullErrorInfo();
    }
}
