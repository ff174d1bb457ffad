/*
 * Resolves the device's country once by calling an IP location service, then stores the result in
 * AppSettings. getInstance lazily creates a single IpLocator. Its constructor takes the Retrofit
 * from buildRetrofit, which is built once behind a double-checked lock around one OkHttpClient.
 * lookupCountry returns early when a country code is already stored. Otherwise it enqueues an
 * asynchronous request whose callback stores the country code and timezone, reports to
 * StatManager, schedules a Unity message, and tells the optional listener true or false.
 */
package com.ss.baselib.stat.ip;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.baselib.BaseLibApp;
import com.ss.baselib.base.stat.util.StatAppUtil;
import com.ss.baselib.base.util.AppUtils;
import com.ss.baselib.base.util.LogUtil;
import com.ss.baselib.base.util.TaskManager;
import com.ss.baselib.stat.http.converter.GsonConverterFactory;
import com.ss.baselib.stat2.StatManager;
import com.ss.baselib.net.interceptor.RetryInterceptor;
import com.ss.baselib.storage.AppSettings;
import com.unity3d.player.UnityPlayer;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class IpLocator {

    /**
     * Read only when cachedRetrofit is first built, so changing it later does not affect requests.
     */
    public static String BASE_URL = "https://pro.ip-api.com/";
    /**
     * Sent as the key query parameter on every lookup.
     */
    public static final String API_KEY = "YOUR_IP_API_KEY";

    private static IpLocator instance;
    /**
     * Set from cachedRetrofit by each constructor call. lookupCountry uses it to create the IpApi
     * proxy.
     */
    private static Retrofit retrofit;

    /**
     * Holds the last parsed response body and is overwritten by each response.
     */
    private IpInfo ipInfo;
    private static OkHttpClient client;
    /**
     * volatile so that a thread seeing it non-null outside the lock also sees the fully built
     * Retrofit.
     */
    private static volatile Retrofit cachedRetrofit;

    private IpLocator() {
        retrofit = buildRetrofit();
    }

    private static Retrofit buildRetrofit() {
        if (cachedRetrofit == null) {
            synchronized (IpLocator.class) {
                if (cachedRetrofit == null) {
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

                    // Proxy.NO_PROXY sends requests directly, ignoring any system proxy setting.
                    // Each timeout is 15 seconds.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .addInterceptor(new RetryInterceptor(new RetryInterceptor.Builder()))
                            .addInterceptor(loggingInterceptor)
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .proxy(Proxy.NO_PROXY);

                    // 使用系统默认的证书校验
                    client = builder.build();
                    // Responses go through this package's GsonConverterFactory. IpApi's method has
                    // no @DecryptKey, so bodies are parsed as received.
                    cachedRetrofit = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .client(client)
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.createDefault())
                            .build();
                }
            }
        }
        return cachedRetrofit;
    }

    public static IpLocator getInstance() {
        if (instance == null) {
            synchronized (IpLocator.class) {
                if (instance == null) {
                    instance = new IpLocator();
                }
            }
        }
        return instance;
    }


    /**
     * The listener may be null, and every exit path checks it before calling. In the network case
     * the result arrives later from Retrofit's callback, not during this call.
     */
    public void lookupCountry(@Nullable IpLookupListener listener) {

        // A country code already stored means the lookup was done before.
        String countryCode = AppSettings.getInstance().getString("key_ip_country_code", "");
        if (!TextUtils.isEmpty(countryCode)) {
            if (listener != null) {
                listener.onResult(true);
            }
            return;
        }

        try {
            IpApi api = retrofit.create(IpApi.class);
            api.getIpInfo(API_KEY).enqueue(new Callback<IpInfo>() {
                @Override
                public void onResponse(@NonNull Call<IpInfo> call, @NonNull Response<IpInfo> response) {
                    // Any status other than 200, including other 2xx codes, counts as failure
                    // before the body is read.
                    if (response.code() != HttpURLConnection.HTTP_OK) {
                        LogUtil.d("user_ip", "onResponse false");

                        if (listener != null) {
                            listener.onResult(false);
                        }
                        return;
                    }

                    LogUtil.d("user_ip", "onResponse success");
                    ipInfo = response.body();
                    if (ipInfo == null) {
                        LogUtil.e("user_ip", "onResponse failed. body is null");
                        if (listener != null) {
                            listener.onResult(false);
                        }
                        return;
                    }

                    // A null or non-success status falls to the else branch. Calling equals on the
                    // literal avoids a separate null check.
                    if ("success".equals(ipInfo.getStatus())) {
                        AppSettings.getInstance().putString("key_ip_country_code", ipInfo.getCountryCode().toLowerCase());
                        AppSettings.getInstance().putString("key_timezone", ipInfo.getTimezone());
                        // Debuggable builds still store the country locally but skip pushing it to
                        // StatManager.
                        if (!AppUtils.isDebuggable(BaseLibApp.getAppContext())) {
                            StatManager.getInstance().updateCountry(ipInfo.getCountryCode().toLowerCase());
                        }
                        StatManager.logEventAtEntrance(
                                "get_country_result",
                                ipInfo.getCountryCode().toLowerCase(),
                                StatAppUtil.getSimCountryNoLocalFallback(AppUtils.getAppContext()),
                                StatAppUtil.getCountry()
                        );

                        // The delay depends on the stored uuid. For example, an empty uuid gives a
                        // 2000 ms wait before the Unity message, and any other value gives 100 ms.
                        TaskManager.execThreadPoolTaskDelay(() -> UnityPlayer.UnitySendMessage(
                                "MainThreadHandler",
                                "GetCashoutUserData",
                                "0"
                        ), AppSettings.getInstance().getUuid().isEmpty() ? 2000L : 100L);

                        LogUtil.d("user_ip", "onResponse phare success");
                        LogUtil.d("user_ip", ipInfo.toString());

                        if (listener != null) {
                            listener.onResult(true);
                        }

                    } else {
                        LogUtil.d("user_ip", "onResponse phare failure:" + ipInfo.toString());
                        if (listener != null) {
                            listener.onResult(false);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<IpInfo> call, @NonNull Throwable t) {
                    LogUtil.d("user_ip", "onResponse phare failure:" + t);
                    if (listener != null) {
                        listener.onResult(false);
                    }
                }
            });
        } catch (Exception e) {
            // Reached when creating the proxy or enqueuing throws synchronously, in which case the
            // listener gets false at once.
            if (listener != null) {
                listener.onResult(false);
            }
        }

    }

    /**
     * Receives true when a country code was stored or already existed. It receives false on a
     * failed request, a non-200 code, a null body or a non-success status.
     */
    public interface IpLookupListener {
        void onResult(boolean result);
    }

}
