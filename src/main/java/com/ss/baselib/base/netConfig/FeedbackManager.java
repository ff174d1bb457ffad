/*
 * Posts the feedback text, wrapped in ContentBean, together with the encoded mobile payload
 * through an asynchronous Retrofit call, and reduces every outcome to one boolean. Only a body
 * with the success code counts as accepted. HTTP errors, empty bodies, network failures and
 * exceptions during setup all report false through answer(), which ignores a null listener.
 */
package com.ss.baselib.base.netConfig;

import androidx.annotation.NonNull;

import com.ss.baselib.base.stat.bean.ContentBean;
import com.ss.baselib.base.stat.bean.ResponseDTO;
import com.ss.baselib.base.util.LogUtil;
import com.ss.baselib.net.api.ApiService;
import com.ss.baselib.net.client.RetrofitClient;
import com.ss.baselib.stat.StatPayload;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the user's feedback to rest/v1/feedback and tells the listener whether the server took it.
 */
public class FeedbackManager {

    public interface FeedbackListener {
        void onResult(boolean success);
    }

    private static FeedbackManager mInstance;

    public static FeedbackManager getInstance() {
        if (mInstance == null) {
            synchronized (FeedbackManager.class) {
                if (mInstance == null) {
                    mInstance = new FeedbackManager();
                }
            }
        }
        return mInstance;
    }

    public void feedback(String reason, FeedbackListener listener) {
        try {
            ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
            Call<ResponseDTO> call = apiService.sendFeedback(StatPayload.encodeMobile(), new ContentBean(reason));
            call.enqueue(new Callback<ResponseDTO>() {
                @Override
                public void onResponse(@NonNull Call<ResponseDTO> call, @NonNull Response<ResponseDTO> response) {
                    ResponseDTO responseDTO = response.body();
                    // Retrofit gives a null body for a non-2xx response, so such a response
                    // reports false here without logging.
                    answer(listener, responseDTO != null && responseDTO.isSuccess());
                }

                @Override
                public void onFailure(@NonNull Call<ResponseDTO> call, @NonNull Throwable e) {
                    LogUtil.e("feedback", "feedback failure:", e);
                    answer(listener, false);
                }
            });
        } catch (Exception e) {
            LogUtil.e("feedback", "feedback failure:", e);
            // Setup failures answer synchronously on the caller's thread, before feedback()
            // returns.
            answer(listener, false);
        }
    }

    private static void answer(FeedbackListener listener, boolean success) {
        if (listener != null) {
            listener.onResult(success);
        }
    }
}
