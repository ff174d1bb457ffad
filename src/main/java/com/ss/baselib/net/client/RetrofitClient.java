/*
 * Builds one shared Retrofit instance for the statistics server on first use and hands it out on
 * every later call, so services such as ApiService are created from it. getRetrofit uses
 * double-checked locking on the class: the volatile field lets later callers skip the lock, while
 * the first callers are serialized so only one OkHttpClient and Retrofit pair is built. Every
 * request passes through the retry interceptor and a logging interceptor, with 15-second connect,
 * read and write timeouts.
 */
package com.ss.baselib.net.client;

import com.ss.baselib.base.unity.AppInfo;
import com.ss.baselib.net.interceptor.RetryInterceptor;

import java.net.Proxy;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitClient {

    /**
     * Read once when this class is initialized, so a later change to AppInfo.statDomainName does
     * not reach the Retrofit instance.
     */
    public static final String STAT_DOMAIN= AppInfo.statDomainName;


    /**
     * Written only inside the synchronized block, before retrofit is published.
     */
    private static OkHttpClient okHttpClient;
    private static volatile Retrofit retrofit;

    private static class AcceptAllHostnameVerifier implements HostnameVerifier {
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    }

    public static class TrustAllManager implements X509TrustManager {

        public void checkClientTrusted(X509Certificate[] x509Certificates,
                                       String s) throws CertificateException {
        }

        public void checkServerTrusted(X509Certificate[] x509Certificates,
                                       String s) throws CertificateException {
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static SSLSocketFactory createSslSocketFactory(X509TrustManager tm) {

        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{tm}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
        }

        return null;
    }


    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (RetrofitClient.class) {
                // Second check inside the lock: a thread that waited on the lock sees the instance
                // the first thread built and does not build another.
                if (retrofit == null) {


                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    // Retry is added before logging, so each attempt RetryInterceptor makes
                    // through chain.proceed also passes through the logging interceptor.
                    // retryOnConnectionFailure adds OkHttp's own connection-level retries
                    // underneath, and NO_PROXY bypasses any system proxy.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                                    .addInterceptor(new RetryInterceptor(new RetryInterceptor.Builder()))
                                    .addInterceptor(httpLoggingInterceptor)
                                    .connectTimeout(15, TimeUnit.SECONDS)
                                    .readTimeout(15, TimeUnit.SECONDS)
                                    .writeTimeout(15, TimeUnit.SECONDS)
                                    .retryOnConnectionFailure(true)
                                    .proxy(Proxy.NO_PROXY);

                    // 使用系统默认的证书校验
                    okHttpClient = builder.build();

                    // build() throws if STAT_DOMAIN is not a valid URL ending in a slash; retrofit
                    // then stays null and the next call tries to build it again.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(STAT_DOMAIN)
                            .client(okHttpClient)
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(com.ss.baselib.stat.http.converter.GsonConverterFactory.createDefault())
                            .build();
                }
            }
        }
        return retrofit;
    }
}
