/*
 * Entry activity that opens MainActivity with no transition animation and finishes itself, unless
 * the launch check makes it stop first.
 */
package com.ss.baselib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.safedk.android.utils.Logger;
import com.ss.baselib.base.util.LogUtil;

public class LaunchActivity extends Activity {

  public static final String TAG = "LaunchActivity";

  /**
   * Finishing right after the start means Back from the main screen does not come back here.
   */
  private void startMainActivity() {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
    startActivity(new Intent(LaunchActivity.this, MainActivity.class));
    overridePendingTransition(0, 0);
    finish();
  }

  /**
   * Returns true and finishes only when this activity is not the task root, the intent has the
   * launcher category and the action test passes, so onCreate stops before starting MainActivity.
   * A null intent or a task-root launch gives false.
   */
  private boolean shouldSkipLaunch() {
    Intent intent = getIntent();
    if (intent != null) {
      if (!isTaskRoot()) {
        String action = intent.getAction();
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
          LogUtil.e(TAG, "启动launcher的intent，与创建task的intent不一致，中止此次启动");
          finish();
          return true;
        }
      }
    }
    return false;
  }

  @SuppressLint("SourceLockedOrientationActivity")
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Orientation is set before super.onCreate; only on API 26 is it left unspecified instead of
    // portrait.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {//判断系统版本是不是8.0，增加兼容性
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
    super.onCreate(savedInstanceState);
    overridePendingTransition(0, 0);
    LogUtil.i(TAG, "LaunchActivity onCreate");
    if (shouldSkipLaunch()) {
      return;
    }
    startMainActivity();
  }
}
