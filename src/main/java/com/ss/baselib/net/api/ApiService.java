/*
 * Declares the Retrofit endpoints the library calls on its statistics server. Each method returns
 * an unexecuted Call<ResponseDTO> that the caller runs with execute() or enqueue(). Relative paths
 * such as rest/v1/stat/collect resolve against the base URL of the Retrofit instance that creates
 * the proxy. Most calls identify the device by a mobile query parameter, and @Body objects are
 * serialized by that instance's converter.
 */
package com.ss.baselib.net.api;

import com.ss.baselib.base.stat.bean.ContentBean;
import com.ss.baselib.base.stat.bean.ResponseDTO;
import com.ss.baselib.base.stat.bean.Stat;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 上报统计
     */
    @POST("rest/v1/stat/collect")
    Call<ResponseDTO> uploadStat(@Query("mobile") String mobile, @Body Stat stat);


    /**
     * 邮件发送
     */
    @POST("rest/v1/email")
    Call<ResponseDTO> sendEmail(@Query("mobile") String mobile,@Query("email") String email);


    /**
     * 获取新版本的包
     */
    @GET("rest/v1/shot/new")
    Call<ResponseDTO> getNewShot(@Query("mobile") String mobile);


    /**
     * 获取广告的包
     */
    @GET("rest/v1/shot/ad")
    Call<ResponseDTO> getAdShot(@Query("mobile") String mobile);


    /**
     * 获取渠道号
     */
    @GET("api/intermediary/get")
    Call<ResponseDTO> getIntermediary(@Query("packageName") String pkgName);


    /**
     * 意见反馈
     */
    @POST("rest/v1/feedback")
    Call<ResponseDTO> sendFeedback(@Query("mobile") String mobile , @Body ContentBean contentBean);


    /**
     * 不满意反馈
     */
    @POST("rest/v1/unlike_feedback")
    Call<ResponseDTO> sendUnlikeFeedback(@Query("mobile") String mobile ,
                                         @Query("dont_want_pay") boolean dont_want_pay,
                                         @Query("price_expensive") boolean price_expensive,
                                         @Query("result_not_good") boolean result_not_good,
                                         @Query("feature_boring") boolean feature_boring,
                                         @Query("other") boolean other
                                         );}
