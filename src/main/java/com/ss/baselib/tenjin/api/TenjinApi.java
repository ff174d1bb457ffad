/*
 * Retrofit GET that asks the backend to match this device by its encoded mobile string and
 * advertising id.
 */
package com.ss.baselib.tenjin.api;

import com.ss.baselib.base.stat.bean.ResponseDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TenjinApi {
    @GET("rest/v1/tenjin/match")
    Call<ResponseDTO> matchDevice(@Query("mobile") String mobile, @Query("advertising_id") String shotGaid);
}
