/*
 * Application subclass that starts the app's startup chain, but only in a process where
 * PackageUtil's check passes. It records the app context and debug flag, and registers activity
 * callbacks that track foreground state. It then fetches the advertising ID, sets crash and
 * attribution user data, and loads mediation, shot and ad configs after a country lookup. It also
 * holds weak references to the current plain and Unity activities, which other code sets through
 * the static setters and reads back through getCurrentActivity. The static getters return null
 * until onCreate has run.
 */
package com.ss.baselib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.ss.baselib.base.firebase.AttributionReporter;
import com.ss.baselib.base.netConfig.AdConfigManager;
import com.ss.baselib.base.netConfig.ShotConfigManager;
import com.ss.baselib.base.stat.util.PackageUtil;
import com.ss.baselib.base.stat.util.StatAppUtil;
import com.ss.baselib.base.unity.AppInfo;
import com.ss.baselib.base.unity.MessengerHandler;
import com.ss.baselib.base.util.AppUtils;
import com.ss.baselib.base.util.LogUtil;
import com.ss.baselib.base.util.TaskManager;
import com.ss.baselib.base.util.ToolUtil;
import com.ss.baselib.core.activity.ActivityHolder;
import com.ss.baselib.ad.event.AdStatsManager;
import com.ss.baselib.ad.event.MediationConfigManager;
import com.ss.baselib.stat.ip.IpLocator;
import com.ss.baselib.stat2.StatManager;
import com.ss.baselib.storage.AppSettings;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BaseLibApp extends Application {
  private static final String TAG = "BaseLibApp";
  private static BaseLibApp instance;
  private static Context appContext;
  private static WeakReference<Activity> androidActivityRef;
  private static WeakReference<Activity> unityActivityRef;
  /**
   * Bound to the main looper, so work posted here from any thread runs on the UI thread.
   */
  public static Handler mainHandler = new Handler(Looper.getMainLooper());
  @Keep
  public static MessengerHandler sMessengerHandler = new MessengerHandler(Looper.getMainLooper());
  /**
   * Set in onCreate from the package's debuggable flag; logBuildInfo returns at once while it is
   * false.
   */
  public static boolean debugMode = false;

  public static BaseLibApp getInstance() {
    return instance;
  }

  public static Context getAppContext() {
    return appContext;
  }

  /**
   * Runs the blocking advertising ID lookup on the pool, because it must not run on the main
   * thread; any failure surfaces from the returned future as an ExecutionException, and the
   * context is held by the task until it finishes.
   */
  public static Future<String> fetchAdvertisingId(Context context) {
    return TaskManager.submitTaskOnThreadPool(() -> {
      AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
      return adInfo.getId();
    });
  }

  /**
   * Runs only while AppSettings reports everTriedGaid as true, and clears that flag after one
   * attempt, so later starts skip it until something sets it again; stat uploads are paused for
   * the attempt and resumed at the end whatever the outcome.
   */
  private void requestGaid() {
    if (AppSettings.getInstance().everTriedGaid()) {
      LogUtil.d("statistics", "start get gaid");
      StatManager.uploadEnabled.set(false);
      long startTime = System.currentTimeMillis();
      Future<String> future = fetchAdvertisingId(this);
      TaskManager.execThreadPoolTask(() -> {
        String gaid = "";
        String reason = "";
        if (future != null) {
          try {
            // Waits at most 2000 ms on a pool thread; on timeout or error gaid stays empty and
            // reason names the exception type.
            gaid = future.get(2000, TimeUnit.MILLISECONDS);
            if (!TextUtils.isEmpty(gaid)) {
              // Hyphens are stripped, so a value such as 1a-2b becomes 1a2b before it is stored
              // and used for the uuid.
              gaid = gaid.replace("-", "");
              reason = "GetGAIDSuccess";
            } else {
              reason = "EmptyResult";
            }
          } catch (ExecutionException ex) {
            ex.printStackTrace();
            reason = "ExecutionException";
          } catch (InterruptedException ex) {
            ex.printStackTrace();
            reason = "InterruptedException";
          } catch (TimeoutException ex) {
            ex.printStackTrace();
            reason = "TimeoutException";
          }
        }

        // Every outcome, an empty gaid included, is saved and fed into uuid generation, so the
        // stats manager always receives an id and uploads are never left paused.
        AppSettings.getInstance().setEverTriedGaid(false);
        AppSettings.getInstance().putString("shot_gaid", gaid);
        AppSettings.getInstance().generateUuid(gaid);
        StatManager.getInstance().updateGaid(gaid,
            AppSettings.getInstance().getUuid());
        // Uploads are re-enabled before the flush so that the queued stats can actually be sent.
        StatManager.uploadEnabled.set(true);
        StatManager.flushPendingStats();
        long endTime = System.currentTimeMillis();
        // Logs the outcome and the elapsed milliseconds; for example, a timeout logs
        // TimeoutException with roughly 2000.
        StatManager.logEventAtEntrance("get_gaid_result", null, reason, String.valueOf(endTime - startTime));
      });
    }
  }

  /* 有unity activity  用unity activity */
  public static Activity getCurrentActivity() {
    // The Unity reference wins even when a plain activity is also set; null comes back only when
    // both references are unset or already cleared by the garbage collector.
    if (unityActivityRef != null && unityActivityRef.get() != null) {
      LogUtil.e("applog", "unityContext != null ");
      return unityActivityRef.get();
    } else if (androidActivityRef != null && androidActivityRef.get() != null) {
      LogUtil.e("applog", "androidContext != null ");
      return androidActivityRef.get();
    } else {
      return null;
    }
  }

  public static Activity getAndroidActivity() {
    if (androidActivityRef != null && androidActivityRef.get() != null) {
      return androidActivityRef.get();
    } else {
      return null;
    }
  }

  public static Activity getUnityActivity() {
    if (unityActivityRef != null && unityActivityRef.get() != null) {
      LogUtil.e("applog", "unityContext != null ");
      return unityActivityRef.get();
    } else {
      return null;
    }
  }

  @Override
  protected void attachBaseContext(Context base) {
    MultiDex.install(this);
    super.attachBaseContext(base);
    android.support.multidex.MultiDex.install(this);
  }

  /**
   * Stores the instance and context before initApp, so code reached from it can use getInstance
   * and getAppContext; debugMode must also be set first because logBuildInfo reads it.
   */
  @Override
  public void onCreate() {
    Logger.d("SafeDK|SafeDK: App> Lcom/ss/baselib/BaseLibApp;->onCreate()V");
    DexBridge.appClassOnCreateBefore(this);
    super.onCreate();
    instance = this;
    appContext = this;
    debugMode = AppUtils.isDebuggable(this);
    initApp();
  }

  /**
   * Logging is enabled first so that the build info and all later startup logs can appear.
   */
  private void initApp() {
    // init log enable status
    LogUtil.setLogEnable(AppUtils.isDebuggable(appContext));
    this.logBuildInfo();

    // Full init runs only when the process check passes; the other branch gives WebView a data
    // directory suffixed with the process name, since from API 28 each process using WebView needs
    // its own directory.
    if (PackageUtil.checkAndInitProcessInfo(this)) {
      registerLifecycleCallbacks();
      ToolUtil.getNetTime();
      initSdks();
    } else {
      // only necessary when android >= P
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        String processName = PackageUtil.getCurProcessName();
        WebView.setDataDirectorySuffix(processName);
      }
    }
  }

  /**
   * Reads the uuid stored so far; requestGaid generates its uuid on a pool thread, which can
   * finish after this read. The Crashlytics user id is set only for a non-empty uuid.
   */
  private void initStats() {
    String uuid = AppSettings.getInstance().getUuid();
    if (!TextUtils.isEmpty(uuid)) {
      FirebaseCrashlytics.getInstance().setUserId(uuid);
    }

    AttributionReporter attributionReporter = AttributionReporter.INSTANCE;
    attributionReporter.setUserProperty("app_version",
        String.valueOf(StatAppUtil.getVersionCode(this)));
    attributionReporter.setUserProperty("country", StatAppUtil.getSimCountry(this));

    // Each run of this method counts as one app start and adds one to the open count.
    AppSettings.getInstance().onAppStart();
    AppSettings.getInstance().incrementAppOpenTimes();
  }

  /**
   * Number of activities started but not yet stopped, changed only by the lifecycle callbacks,
   * which run on the main thread.
   */
  private int startedCount = 0;
  private boolean foreground = true; // 打开的第一个页面，默认为前台

  public boolean isForeground() {
    return foreground;
  }

  /**
   * Tracks foreground state by counting starts minus stops. For example, starting A and B gives 2;
   * stopping A gives 1, so the app stays foreground; stopping B gives 0 and marks it background.
   * The next start flips it back.
   */
  private ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
      startedCount++;
      // Every activity start also calls ToolUtil.getNetTime, as startup does in initApp.
      ToolUtil.getNetTime();
      if (!foreground) {
        foreground = true;
        LogUtil.e("applog", "app into forground ");
      }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
      startedCount--;
      if (startedCount <= 0) {
        foreground = false;
        LogUtil.e("applog", "app out of forground ");
      }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
      // Keeps ActivityHolder pointing at the most recently resumed activity; nothing here clears
      // it on pause or destroy.
      ActivityHolder.getInstance().setResumedActivity(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }
  };

  private void registerLifecycleCallbacks() {
    registerActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  /**
   * Debug-only dump of the package name, versions, server settings, and the ad and attribution
   * keys read from manifest metadata.
   */
  private void logBuildInfo() {
    if (!debugMode) {
      return;
    }

    LogUtil.i(TAG, "=============================================================================");
    LogUtil.i(TAG, "SDK revision = 45c96a0, buildTime = 2024-01-26 11:28:12");
    LogUtil.i(TAG, "包名：" + getPackageName());
    LogUtil.i(TAG, "版本名：" + AppUtils.getVersionName(this));
    LogUtil.i(TAG, "版本号：" + AppUtils.getVersionCode(this));
    LogUtil.i(TAG, "BuildType：" + (debugMode ? "debug" : "release"));
    // server side
    LogUtil.i(TAG, "-----------------------------------------------------------------------------");
    LogUtil.i(TAG, "与服务器交互的包名：" + AppInfo.serverPackageName);
    LogUtil.i(TAG, "服务器域名：" + AppInfo.statDomainName);
    // Tenjin
    LogUtil.i(TAG, "-----------------------------------------------------------------------------");
    LogUtil.i(TAG, "TENJIN_API_KEY：" + AppUtils.getAppMetaDataString(this, "TenjinApiKey"));
    // Admob
    LogUtil.i(TAG, "-----------------------------------------------------------------------------");
    LogUtil.i(TAG, "ADMOB_APP_ID：" + AppUtils.getAppMetaDataString(this, "com.google.android.gms.ads.APPLICATION_ID"));
    LogUtil.i(TAG, "ADMOB_OPEN_AD_ID：" + AppUtils.getAppMetaDataString(this, "AdmobOpenAdId"));
    // Applovin
    LogUtil.i(TAG, "-----------------------------------------------------------------------------");
    LogUtil.i(TAG, "APPLOVIN_SDK_KEY：" + AppUtils.getAppMetaDataString(this, "applovin.sdk.key"));
    LogUtil.i(TAG, "APPLOVIN_REWARD_AD_ID：" + AppUtils.getAppMetaDataString(this, "MaxRewardAdId"));
    LogUtil.i(TAG, "APPLOVIN_INTER_AD_ID：" + AppUtils.getAppMetaDataString(this, "MaxInterAdId"));
    LogUtil.i(TAG, "APPLOVIN_OPEN_AD_ID：" + AppUtils.getAppMetaDataString(this, "MaxOpenAdId"));
    LogUtil.i(TAG, "APPLOVIN_BANNER_AD_ID：" + AppUtils.getAppMetaDataString(this, "MaxBannerAdId"));
    // BIGO
    LogUtil.i(TAG, "-----------------------------------------------------------------------------");
    LogUtil.i(TAG, "BIGO_APP_ID：" + AppUtils.getAppMetaDataInt(this, "BigoAdAppId"));
    LogUtil.i(TAG, "BIGO_REWARD_AD_ID：" + AppUtils.getAppMetaDataString(this, "BigoRewardId"));
    LogUtil.i(TAG, "BIGO_INTER_AD_ID：" + AppUtils.getAppMetaDataString(this, "BigoInterId"));
    LogUtil.i(TAG, "BIGO_OPEN_AD_ID：" + AppUtils.getAppMetaDataString(this, "BigoOpenId"));
    // Topon
    LogUtil.i(TAG, "-----------------------------------------------------------------------------");
    LogUtil.i(TAG, "TOPON_APP_ID：" + AppUtils.getAppMetaDataString(this, "TopOnAppId"));
    LogUtil.i(TAG, "TOPON_APP_KEY：" + AppUtils.getAppMetaDataString(this, "TopOnAppKey"));
    LogUtil.i(TAG, "TOPON_REWARD_AD_ID：" + AppUtils.getAppMetaDataString(this, "TopOnRewardAdId"));
    LogUtil.i(TAG, "TOPON_INTER_AD_ID：" + AppUtils.getAppMetaDataString(this, "TopOnInterAdId"));
    LogUtil.i(TAG, "TOPON_OPEN_AD_ID：" + AppUtils.getAppMetaDataString(this, "TopOnOpenAdId"));
    LogUtil.i(TAG, "=============================================================================");
  }

  /**
   * Callers pass a weak reference so this static field does not keep the activity alive;
   * MainActivity registers itself through setUnityActivity.
   */
  public static void setAndroidActivity(WeakReference<Activity> ref) {
    androidActivityRef = ref;
  }

  public static void setUnityActivity(WeakReference<Activity> ref) {
    unityActivityRef = ref;
  }


  /**
   * The advertising ID task starts first and runs async, then stats and mediation init follow.
   * Shot and ad configs are requested only inside the country-lookup callback, whose result is
   * ignored here. AdStatsManager init runs at once without waiting for the lookup.
   */
  public void initSdks() {
    requestGaid();
    initStats();
    MediationConfigManager.INSTANCE.initialize();
    IpLocator.getInstance().lookupCountry(result -> {
      ShotConfigManager.getInstance().getShotConfigs();
      AdConfigManager.getInstance().adConfig();
    });

    AdStatsManager.INSTANCE.init();
  }
}
