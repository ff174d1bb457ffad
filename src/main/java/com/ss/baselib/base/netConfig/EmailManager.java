/*
 * Requests server mail newer than a given version and reports the result to the caller's listener.
 * email() enqueues an asynchronous Retrofit call with the encoded mobile payload. A success, an
 * HTTP or server failure, a network failure and an exception during setup all end in answer(),
 * which skips a null listener and never passes null content.
 */
package com.ss.baselib.base.netConfig;

import androidx.annotation.NonNull;

import com.ss.baselib.base.stat.bean.ResponseDTO;
import com.ss.baselib.base.stat.util.ResponseUtil;
import com.ss.baselib.base.util.LogUtil;
import com.ss.baselib.net.api.ApiService;
import com.ss.baselib.net.client.RetrofitClient;
import com.ss.baselib.stat.StatPayload;
import com.ss.baselib.stat2.Channels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks rest/v1/email for the server's mails newer than the given data version and hands the
 * decrypted content to the listener ("" with success false when the request fails).
 */
public class EmailManager {

    /**
     * Receives a success flag and the raw content; content is "" whenever success is false.
     */
    public interface EmailResponseListener {
        void onResponse(boolean success, String content);
    }

    private static EmailManager mInstance;

    public static EmailManager getInstance() {
        if (mInstance == null) {
            synchronized (EmailManager.class) {
                if (mInstance == null) {
                    mInstance = new EmailManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * serverVersion is passed unchanged as the request's version argument.
     */
    public void email(String serverVersion, EmailResponseListener listener) {
        try {
            ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
            Call<ResponseDTO> call = apiService.sendEmail(StatPayload.encodeMobile(), serverVersion);
            call.enqueue(new Callback<ResponseDTO>() {
                @Override
                public void onResponse(@NonNull Call<ResponseDTO> call, @NonNull Response<ResponseDTO> response) {
                    ResponseDTO responseDTO = response.body();
                    if (responseDTO != null && responseDTO.isSuccess()) {
                        // A null result from getRawContent becomes success false with "" content,
                        // even though the server code said success.
                        String content = ResponseUtil.getRawContent(responseDTO.getContent());
                        answer(listener, content != null, content);
                    } else {
                        // A non-success code or an empty body reports failure without logging.
                        answer(listener, false, "");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseDTO> call, @NonNull Throwable e) {
                    LogUtil.e(Channels.EMAIL, "email failure:", e);
                    answer(listener, false, "");
                }
            });
        } catch (Exception e) {
            // Setup failures reach the listener synchronously, on the caller's thread, before
            // email() returns.
            LogUtil.e(Channels.EMAIL, "email failure:", e);
            answer(listener, false, "");
        }
    }

    private static void answer(EmailResponseListener listener, boolean success, String content) {
        if (listener != null) {
            // Null content becomes "", so listeners need not check for null.
            listener.onResponse(success, content == null ? "" : content);
        }
    }
}
