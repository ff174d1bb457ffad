/*
 * Unity-based main screen that registers itself as the current Unity activity and records the
 * launch time. It initializes the open-ad SDK at once, starts the other ad SDKs 2500 ms later, and
 * tries to show an open ad on each resume.
 */
package com.ss.baselib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.annotation.Keep;

import com.google.firebase.MessagingUnityPlayerActivity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.ss.baselib.base.ad.common.AdPlatUtil;
import com.ss.baselib.base.ad.openad.OpenAdManager;
import com.ss.baselib.base.util.TaskManager;
import com.ss.baselib.storage.AppSettings;
import com.ss.baselib.tenjin.TenjinManager;

import java.lang.ref.WeakReference;

@Keep
public class MainActivity extends MessagingUnityPlayerActivity {

  private void initAdSdks() {
    AdPlatUtil.INSTANCE.initAllSdk(this);
  }

  private final Handler mHandler = new Handler(Looper.getMainLooper());
  /**
   * Kept as a field so that onResume can remove the pending post by identity.
   */
  private final Runnable showHotSplashRunnable = () ->
      OpenAdManager.getInstance().showHotOpenAdForMainStart();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TenjinManager.init();
    BaseLibApp.setUnityActivity(new WeakReference<>(this));
    AppSettings.getInstance().everTriedGaid();
    AppSettings.getInstance().updateLaunchTime();

    // Only the open-ad SDK starts now; the remaining SDKs wait 2500 ms on the UI thread.
    AdPlatUtil.INSTANCE.initOpenSdk(this);
    // delay to initialize other sdks
    TaskManager.execTaskOnUIThreadDelay(this::initAdSdks, 2500);
  }

  @Override protected void onResume() {
    super.onResume();
    // Removing before posting leaves at most one pending show, even after quick repeated resumes.
    mHandler.removeCallbacks(showHotSplashRunnable);
    mHandler.post(showHotSplashRunnable);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent me) {
    // Each touch goes to the touch-detection utility before normal dispatch, and the return value
    // comes from the standard dispatch.
    DetectTouchUtils.activityOnTouch("com.google.firebase.messaging", me);
    return super.dispatchTouchEvent(me);
  }

}
