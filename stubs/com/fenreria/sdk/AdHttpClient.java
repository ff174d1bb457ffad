// Stand-in for the splash SDK's HTTP client: OkHttp posts to the ad server, Gson reads the answer
// envelope {"code": 0, "msg": ..., ...}, and results reach the callback on the main thread.
package com.fenreria.sdk;

import android.os.Handler;
import android.os.Looper;

import com.fenreria.sdk.core.SdkConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AdHttpClient {

    /** Transport code for a call that got no answer. */
    public static final int CODE_NETWORK_ERROR = -1;

    private static final int CODE_OK = 0;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient CLIENT =
            new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static OkHttpClient client() {
        return CLIENT;
    }

    public static <T> HttpCall requestJson(
            String url, String jsonBody, ResponseParser<T> parser, RequestCallback<T> callback) {
        RequestBody body = RequestBody.create(JSON, jsonBody);
        return enqueue(new Request.Builder().url(serverUrl(url)).post(body).build(), parser, callback);
    }

    public static <T> HttpCall requestForm(
            String url, Map<String, String> params, ResponseParser<T> parser, RequestCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return enqueue(new Request.Builder().url(serverUrl(url)).post(form.build()).build(), parser, callback);
    }

    /** Sends the request to SdkConfig.serverUrl when that is set, keeping its path. */
    private static HttpUrl serverUrl(String url) {
        HttpUrl target = HttpUrl.get(url);
        String server = SdkConfig.getInstance().serverUrl;
        if (server == null) {
            return target;
        }
        HttpUrl base = HttpUrl.get(server);
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    private static <T> HttpCall enqueue(
            Request request, final ResponseParser<T> parser, final RequestCallback<T> callback) {
        Call running = CLIENT.newCall(request);
        running.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, () -> callback.onFailed(CODE_NETWORK_ERROR, "Network error", String.valueOf(e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody != null ? responseBody.string() : "";
                }
                if (!response.isSuccessful()) {
                    deliver(call, () -> callback.onFailed(response.code(), response.message(), body));
                    return;
                }
                JsonElement answer;
                try {
                    answer = JsonParser.parseString(body);
                } catch (JsonParseException e) {
                    answer = new JsonObject();
                }
                JsonObject envelope = answer.isJsonObject() ? answer.getAsJsonObject() : new JsonObject();
                int code = envelope.has("code") ? envelope.get("code").getAsInt() : CODE_OK;
                if (code != CODE_OK) {
                    String message = envelope.has("msg") ? envelope.get("msg").getAsString() : null;
                    deliver(call, () -> callback.onFailed(code, message, body));
                    return;
                }
                T result = parser.parse(answer);
                deliver(call, () -> callback.onSuccess(result));
            }
        });
        return new HttpCall(running);
    }

    private static void deliver(Call call, Runnable result) {
        MAIN.post(() -> {
            if (!call.isCanceled()) {
                result.run();
            }
        });
    }
}
