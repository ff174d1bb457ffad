/*
 * A Robolectric test that drives a splash ad from start to finish. run() starts SplashAdServer,
 * registers one ad for unit "1001" with a generated PNG and an impression tracker, and then
 * launches SplashActivity with the server URL and the unit as extras. The activity points SdkCore
 * at itself and SdkConfig at the server, loads the CachedSplashAd, shows it once loaded, and
 * finishes on a load failure, a show error or a close. run() pumps the main looper until the
 * activity is finishing or the loop ends, then logs the server's hit count.
 */
package com.fenreria.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.fenreria.adserver.SplashAdServer;
import com.fenreria.sdk.core.AdError;
import com.fenreria.sdk.core.BaseAd;
import com.fenreria.sdk.core.SdkConfig;
import com.fenreria.sdk.core.SdkCore;
import com.fenreria.sdk.nativevideo.CachedSplashAd;
import com.fenreria.sdk.nativevideo.SplashAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * Example: an activity loads a splash ad from the stand-in ad server and shows it in a container
 * until it closes. Run: mvn -q test -Dtest=SplashAdExample
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdExample {

    private static final String TAG = "SplashAdExample";

    public static class SplashActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            setContentView(container);
            // Both values are set before the ad is obtained and loaded, so the load uses this
            // activity and the URL from the intent.
            SdkCore.getInstance().setContext(this);
            SdkConfig.getInstance().serverUrl = getIntent().getStringExtra("server");

            // The ad instance is looked up by the unit id passed in the intent.
            CachedSplashAd ad = CachedSplashAd.getInstance(getIntent().getStringExtra("unit"));
            // The listener is installed before loadAd() is called.
            ad.setListener(new SplashAdListener() {
                @Override
                public void onAdLoaded(BaseAd loaded) {
                    Log.i(TAG, "loaded " + ad.getId() + ", showing it");
                    // The ad is shown in the container that is this activity's content view.
                    ad.show(SplashActivity.this, container);
                }

                @Override
                public void onAdLoadFailed(BaseAd failed, AdError error) {
                    Log.i(TAG, "load failed: " + error);
                    finish();
                }

                @Override
                public void onAdShowError(BaseAd failed, AdError error) {
                    Log.i(TAG, "show error: " + error);
                    finish();
                }

                @Override
                public void onAdImpression(BaseAd shown) {
                    Log.i(TAG, "impression");
                }

                @Override
                public void onAdClicked(BaseAd clicked) {
                    Log.i(TAG, "clicked");
                }

                @Override
                public void onAdClosed(BaseAd closed) {
                    Log.i(TAG, "closed");
                    // The ad is destroyed before finish(); finish() only marks the activity as
                    // finishing, which run() polls.
                    ad.destroy();
                    finish();
                }
            });
            ad.loadAd();
        }
    }

    @Test
    public void run() throws Exception {
        // Routes android.util.Log output to stdout, so the Log.i lines appear in the test output.
        ShadowLog.stream = System.out;
        SplashAdServer server = SplashAdServer.start();
        // An all-black 108×192 image encoded as PNG, while the ad JSON declares its size as
        // 1080×1920.
        BufferedImage image = new BufferedImage(108, 192, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // putFile's return value is used as the image URL, and the tracker URL points at the same
        // server, so hits() can count requests to it.
        server.putAd("1001", "{'adId':'example-1','source':'ssp','image':{'images':[{'url':'"
                + server.putFile("/example-1.png", png.toByteArray()) + "','width':1080,'height':1920}]},"
                + "'impTrackers':[{'urls':['" + server.url() + "/imp?ad=example-1'],'ratio':0.5,'seconds':1}]}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("server", server.url())
                .putExtra("unit", "1001");
        // setup() drives the activity through create, start and resume, so onCreate runs and
        // loadAd starts here.
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // At most 600 rounds, each sleeping 20 ms and idling the looper for 100 ms. That is about
        // 12 s of wall-clock time and 60 s of looper time, and the loop stops early once the
        // activity is finishing.
        for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Log.i(TAG, "finished: " + activity.isFinishing() + ", tracker hits at the ad server: " + server.hits());
        // The server is stopped only after its hit count has been read.
        server.stop();
    }
}
