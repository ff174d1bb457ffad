// Stand-in for the splash SDK's running HTTP call: a cancellable OkHttp call.
package com.fenreria.sdk;

import okhttp3.Call;

public class HttpCall {

    private final Call call;

    HttpCall(Call call) {
        this.call = call;
    }

    /** A cancelled call delivers no result. */
    public void cancel() {
        call.cancel();
    }
}
