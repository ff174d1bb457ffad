/*
 * Retrofit GET on the relative path json with a key query parameter.
 */
package com.ss.baselib.stat.ip;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

interface IpApi {
    @GET("json")
    Call<IpInfo> getIpInfo(@Query("key") String key);
}
