/*
 * OkHttp interceptor that re-sends a request while the response is unsuccessful, waiting
 * retryDelay milliseconds before each new attempt and closing the previous response first. Its
 * settings come from the nested Builder, whose defaults are two retries and a 1 ms delay.
 */
package com.ss.baselib.net.interceptor;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 实现接口请求重试
 * 请求不成功时，间隔retryDelay毫秒后重新请求，
 * 直到请求成功或重试次数超过maxRetries。
 */
public class RetryInterceptor implements Interceptor {

    /**
     * Counts retries after the first attempt. Because the loop tests retryNum <= maxRetries, up to
     * maxRetries + 1 retries can run.
     */
    public int maxRetries;
    private long retryDelay;


    public RetryInterceptor(Builder builder) {
        maxRetries = builder.maxRetries;
        retryDelay = builder.retryDelay;
    }

    private Response proceedSafely(Chain chain, Request request) {
        try {
            return chain.proceed(request);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public long getRetryDelay() {
        return retryDelay;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // An IOException from this or any later proceed call is not caught and ends the retry
        // loop. Only a response outside the 2xx range leads to another attempt.
        Response response = chain.proceed(request);
        int retryNum = 0;
        /**
         * 如果请求数据成功了，则不重复请求啦
         * 2、请求达到最大次数的时候，跳出循环
         */
        while ((response == null || !response.isSuccessful()) && retryNum <= maxRetries) {
            try {
                try {
                    Thread.sleep(getRetryDelay());
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and rethrows as InterruptedIOException, so the
                    // interruption fits the IOException signature of intercept.
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException();
                }
            } catch(Throwable e){
                // 关闭前一个response的body
                response.close();

                // 重新执行一次请求后再抛出异常
                chain.proceed(request).close();

                throw e;
            }

            // 再重复请求
            retryNum++;

            // 关闭前一个response的body
            response.close();

            response = chain.proceed(request);
        }
        return response;
    }

    public static final class Builder {

        private int maxRetries = 2;

        private long retryDelay = 1;

        public RetryInterceptor build() {
            return new RetryInterceptor(this);
        }

        /**
         * 设置重试次数
         */
        public Builder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }


        /**
         * 设置重试间隔时间
         */
        public Builder setRetryDelay(long retryDelay) {
            this.retryDelay = retryDelay;
            return this;
        }
    }

}
