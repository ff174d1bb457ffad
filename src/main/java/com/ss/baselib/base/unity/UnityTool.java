/*
 * Static bridge methods that game code calls to show ads, read remote configuration, handle time
 * and trigger Android UI actions. Ad calls go to ApplovinAdUtil, and most configuration reads go
 * to AppSettings or ShotConfigManager. Work that touches views or dialogs is posted with
 * TaskManager.execTaskOnUIThread. Activities come from BaseLibApp.getUnityActivity or
 * AppUtils.getWeakActivity, and actions that need one are skipped when none is available.
 * isLoadingFinish should be called once resources are ready, because it sets the shared flag and
 * marks a pending cold-start open ad.
 */
package com.ss.baselib.base.unity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;

import com.ss.baselib.BaseLibApp;
import com.ss.baselib.base.ad.applovin.ApplovinAdUtil;
import com.ss.baselib.base.ad.common.adListener.AdCloseListener;
import com.ss.baselib.base.ad.common.adListener.RewardAdCloseListener;
import com.ss.baselib.base.ad.openad.OpenAdManager;
import com.ss.baselib.base.listener.RateDialogListener;
import com.ss.baselib.base.netConfig.EmailManager;
import com.ss.baselib.base.netConfig.FeedbackManager;
import com.ss.baselib.base.netConfig.ShotConfigManager;
import com.ss.baselib.base.util.AppUtils;
import com.ss.baselib.base.util.LogUtil;
import com.ss.baselib.base.util.TaskManager;
import com.ss.baselib.base.util.WebViewUtil;
import com.ss.baselib.rate.RateHelper;
import com.ss.baselib.storage.AppSettings;
import com.unity3d.player.UnityPlayer;

import java.util.TimeZone;

//提供unity调用的接口
public class UnityTool {

    public static void configWebViewSettings(final WebView webView) {
        // WebView methods must run on the UI thread, so all setup is posted there; if no Unity
        // activity exists at that point, the WebView is left unconfigured.
        TaskManager.execTaskOnUIThread(new Runnable() {
            @Override
            public void run() {
                final Activity unityActivity = BaseLibApp.getUnityActivity();
                if (unityActivity == null) {
                    return;
                }
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // WebResourceRequest.getUrl needs API 21, so older devices always take the
                        // default path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            String url = request.getUrl().toString();
                            try {
                                // A true result from openIntent means the URL was handed to
                                // another app, so the WebView does not load it.
                                if (WebViewUtil.openIntent(unityActivity, url))
                                    return true;
                            } catch (Throwable e) {
                                // Any failure while opening also consumes the URL, so the WebView
                                // does not try to load a link it could not handle.
                                return true;
                            }
                        }
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                });
                // Downloads are not fetched in the WebView; the URL is passed to whichever app
                // handles ACTION_VIEW for it.
                webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        unityActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    @Keep
    public static void showBannerAds(String tag) {
        LogUtil.e("adPlatform", "showBannerAds");
        ApplovinAdUtil.INSTANCE.showBannerAds(tag);
    }

    @Keep
    public static void hideBannerAds() {
        LogUtil.e("adPlatform", "hideBannerAds");
        ApplovinAdUtil.INSTANCE.hideBannerAds();
    }

    @Keep
    public static void showAdDebugger() {
        // Uses UnityPlayer.currentActivity rather than the BaseLibApp activity used elsewhere in
        // this class.
        ApplovinAdUtil.INSTANCE.showMediationDebugger(UnityPlayer.currentActivity);
    }

    @Keep
    public static void showRewardAD(boolean isStopGame, String tag, RewardAdCloseListener listener) {
        LogUtil.e("adPlatform", "showRewardAD");
        // The game calls from the Unity activity, which the ad is shown over.
        ApplovinAdUtil.INSTANCE.showRewardAD(true, tag, listener);
    }

    @Keep
    public static void showFullVideoAD(boolean isStopGame, String tag, AdCloseListener listener) {
        LogUtil.e("adPlatform", "showFullVideoAD");
        LogUtil.e("applovin_inter", "showInterAD: " + tag);
        // The game calls from the Unity activity, which the ad is shown over.
        ApplovinAdUtil.INSTANCE.showFullVideoAD(true, tag, listener);
    }

    //获取用户当前时间
    public static long getNetTimeStamp() {
        // Example: net 1,000,000, local 990,000, now 995,000 gives an elapsed 5,000 and a result
        // of 1,005,000. If neither key was stored, both are -1, and -1 + (now + 1) equals the
        // device clock.
        long netTimeStamp = AppSettings.getInstance().getLong("key_net_timestamp", -1);
        long localTimeStamp = AppSettings.getInstance().getLong("key_local_timestamp", -1);
        long interSysTime = System.currentTimeMillis() - localTimeStamp;
        long currNetTIme = netTimeStamp + interSysTime;
        LogUtil.e("dev", "interSysTime:" + interSysTime + " currNetTIme:" + currNetTIme);
        // In debug mode the device clock replaces the derived time, so a changed device clock
        // takes effect directly.
        if (BaseLibApp.debugMode) {
            currNetTIme = System.currentTimeMillis();
        }
        return currNetTIme;
    }

    public static long getLocalTimeStamp(long timeStamp) {
        // Converts a UTC millisecond value into local wall-clock millis for the stored zone; for a
        // UTC+8 zone, 28,800,000 is added.
        return timeStamp + TimeZone.getTimeZone(UnityBaseTool.getTimeZone()).getOffset(timeStamp);
    }

    /**
     * @param userCost     付费金额
     * @param exchangeRate 货币类型
     * @param afc          广告总次数
     * @param ofc          非广告收益的点击次数
     */
    public static void setUserCost(String userCost, String exchangeRate, int afc, int ofc) {
        LogUtil.d("FirebaseRevenueManager", "cost:" + userCost);
        // The four values are written as separate entries, so each one overwrites only its own
        // key.
        AppSettings.getInstance().putString("key_user_cost", userCost);
        AppSettings.getInstance().putString("key_user_exchange_rate", exchangeRate);
        AppSettings.getInstance().putInt("key_user_afc", afc);
        AppSettings.getInstance().putInt("key_user_ofc", ofc);
    }

    public static String levelConfig() {
        String levelConfig = AppSettings.getInstance().getString("shot_level_config", null);
        // Both a missing and an empty setting become "", so callers never receive null.
        if (TextUtils.isEmpty(levelConfig)) {
            levelConfig = "";
        }
        return levelConfig;
    }

    public static String AdProbConfig() {
        // Same null-to-empty rule as levelConfig.
        String AdProbConfig = AppSettings.getInstance().getString("shot_ad_prob_config", null);
        if (TextUtils.isEmpty(AdProbConfig)) {
            AdProbConfig = "";
        }
        return AdProbConfig;
    }

    /**
     * @param adTrigger
     * @return 广告策略的配置
     */
    public static String getKeyConfiguredValue(String adTrigger) {
        return ShotConfigManager.getInstance().getKeyConfiguredValue(adTrigger);
    }

    /**
     * 提现弹框显示开关
     *
     * @return
     */
    public static boolean cashoutTipsSwitch() {
        // Defaults to false when the remote switch has never been stored.
        return AppSettings.getInstance().getBoolean("shot_cashout_tips", false);
    }

    /**
     * 资源初始化完成
     */
    public static boolean isLoadingFinish;

    /**
     * 获取运营配置的share_link链接
     *
     * @return
     */
    @Keep
    public static String getShareLink() {
        String shareLink = ShotConfigManager.getInstance().getShareLink();
        LogUtil.e("shot", "shareLink:" + shareLink);
        return shareLink;
    }

    /**
     * Sets the shared flag right away, but the open-ad mark is posted to the UI thread and happens
     * later.
     */
    public static void isLoadingFinish() {
        isLoadingFinish = true;
        TaskManager.execTaskOnUIThread(new Runnable() {
            @Override
            public void run() {
                OpenAdManager.getInstance().markColdStartPending();
            }
        });

    }

    /**
     * 切换应用市场
     */
    @Keep
    public static void showRateDialog(Activity activity, RateDialogListener listener) {
        // Runs on the caller's thread with the given activity, unlike the listener-only overload,
        // which posts to the UI thread and looks the activity up itself.
        RateHelper.showRateDialogLoose(activity, listener);
    }


    /**
     * 震动
     */
    public static void vibrate() {
        Vibrator vibrator = (Vibrator) BaseLibApp.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        // hasVibrator excludes devices without the hardware; the vibration lasts 25 milliseconds.
        if (vibrator != null && vibrator.hasVibrator()) {
            try {
                vibrator.vibrate(25);
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * 反馈接口 反馈原因
     *
     * @param reason
     * @param listener
     */
    public static void feedback(String reason, FeedbackManager.FeedbackListener listener) {
        FeedbackManager.getInstance().feedback(reason, listener);
    }

    public static void shareApp(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // A chooser with a null title lets the user pick the target app for the plain-text link.
        intent = Intent.createChooser(intent, null);
        Activity activity = BaseLibApp.getUnityActivity();
        // Without a Unity activity the share is silently skipped; starting from an activity means
        // no NEW_TASK flag is needed.
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    public static void showRateDialog(RateDialogListener rateDialogListener) {
        TaskManager.execTaskOnUIThread(new Runnable() {
            @Override
            public void run() {
                // When no activity is found, the listener is told finish(false) and nothing shows.
                Activity activity = AppUtils.getWeakActivity(true);
                if (activity == null) {
                    if (rateDialogListener != null) {
                        rateDialogListener.finish(false);
                    }
                    return;
                }
                RateHelper.showRateDialog(activity, rateDialogListener);
            }
        });
    }

    /**
     * 查询服务端邮件的接口
     *
     * @param serverVersion 服务端数据版本号
     * @param listener      邮件结果监听器
     */
    @Keep
    public static void email(String serverVersion, EmailManager.EmailResponseListener listener) {
        // Delegates directly to EmailManager, which reports results through the listener.
        EmailManager.getInstance().email(serverVersion, listener);
    }


}
