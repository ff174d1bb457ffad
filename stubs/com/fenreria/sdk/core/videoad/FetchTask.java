// Stand-in for the splash SDK's running ad fetch.
package com.fenreria.sdk.core.videoad;

public interface FetchTask {
    void cancel();
}
