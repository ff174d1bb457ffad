// Stand-in for the splash SDK's image view: downloads the image with OkHttp and shows it; a
// download under way stops on pause and starts again on resume.
package com.fenreria.sdk.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.fenreria.sdk.AdHttpClient;
import com.fenreria.sdk.core.SdkLogger;
import com.fenreria.sdk.model.ImageInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class ImageMediaView extends ImageView {

    private final Handler main = new Handler(Looper.getMainLooper());
    private ImageInfo image;
    private Call download;
    private boolean loaded;

    public ImageMediaView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void bind(ImageInfo image) {
        pause();
        this.image = image;
        loaded = false;
        resume();
    }

    public void pause() {
        if (download != null) {
            download.cancel();
            download = null;
        }
    }

    public void resume() {
        if (loaded || download != null || image == null || image.getUrl() == null) {
            return;
        }
        Call call = AdHttpClient.client().newCall(new Request.Builder().url(image.getUrl()).build());
        download = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SdkLogger.log("SplashAd", "image failed: " + e);
                main.post(() -> {
                    if (download == call) {
                        download = null;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response answer = response) {
                    byte[] bytes = answer.body() != null ? answer.body().bytes() : new byte[0];
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    main.post(() -> {
                        if (download != call) {
                            return;
                        }
                        download = null;
                        loaded = bitmap != null;
                        setImageBitmap(bitmap);
                    });
                }
            }
        });
    }
}
