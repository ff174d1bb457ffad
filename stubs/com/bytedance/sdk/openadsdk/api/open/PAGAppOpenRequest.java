// Stand-in for Pangle's PAGAppOpenRequest: the request of an app-open load (the stand-in answers at once).
package com.bytedance.sdk.openadsdk.api.open;

public class PAGAppOpenRequest {
    /**
     * Timeout ignored here.
     */
    public void setTimeout(int timeoutMillis) {
    }
}
