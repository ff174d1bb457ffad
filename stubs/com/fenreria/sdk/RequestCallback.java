// Stand-in for the splash SDK's HTTP result callback; AdHttpClient calls it on the main thread.
package com.fenreria.sdk;

public interface RequestCallback<T> {

    /**
     * @param code the HTTP status, the server's non-zero answer code, or a negative transport code
     */
    void onFailed(int code, String message, String details);

    /** The parsed answer, or null when the answer does not hold the expected object. */
    void onSuccess(T result);
}
