// Stand-in for the splash SDK's media downloader: OkHttp fetches a URL into the VideoCache and
// the callback hears of it on the main thread.
package com.fenreria.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class AssetLoader {

    public interface AssetLoadCallback {
        void onSuccess(String url, String filePath);

        void onError(String message);
    }

    private static final AssetLoader INSTANCE = new AssetLoader();

    private final Handler main = new Handler(Looper.getMainLooper());
    /** The running download of each callback; touched on the main thread only. */
    private final Map<AssetLoadCallback, Call> loads = new HashMap<>();

    public static AssetLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String url, AssetLoadCallback callback) {
        File target = VideoCache.getInstance(context).fileFor(url);
        Call call = AdHttpClient.client().newCall(new Request.Builder().url(url).build());
        loads.put(callback, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(call, url, callback, null, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful() || answer.body() == null) {
                        finish(call, url, callback, null, "HTTP " + answer.code());
                        return;
                    }
                    File part = new File(target.getPath() + ".part");
                    target.getParentFile().mkdirs();
                    try (InputStream in = answer.body().byteStream();
                         OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    if (!part.renameTo(target)) {
                        throw new IOException("cannot write " + target);
                    }
                    finish(call, url, callback, target.getPath(), null);
                } catch (IOException e) {
                    finish(call, url, callback, null, String.valueOf(e));
                }
            }
        });
    }

    /** The callback hears nothing more of its download, which stops. */
    public void cancel(String url, AssetLoadCallback callback) {
        Call call = loads.remove(callback);
        if (call != null) {
            call.cancel();
        }
    }

    private void finish(Call call, String url, AssetLoadCallback callback, String filePath, String error) {
        main.post(() -> {
            if (loads.get(callback) != call) {
                return;
            }
            loads.remove(callback);
            if (filePath != null) {
                callback.onSuccess(url, filePath);
            } else {
                callback.onError(error);
            }
        });
    }
}
