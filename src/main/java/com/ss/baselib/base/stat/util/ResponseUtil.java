/*
 * Turns encrypted server response bodies into usable data. Each getter passes the text through
 * CryptoUtil.decrypt, and the typed getters then parse the plaintext JSON with one shared Gson
 * instance. A null decryption result gives null without a parse attempt.
 */
package com.ss.baselib.base.stat.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ss.baselib.base.netConfig.AdConfigDTO;
import com.ss.baselib.base.netConfig.ShotConfigDTO;
import com.ss.baselib.base.stat.bean.ResponseDTO;
import com.ss.baselib.net.crypto.CryptoUtil;
import com.ss.baselib.tenjin.api.TenjinInstallDTO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class ResponseUtil {
    private static Gson gson = new Gson();
    public static boolean isResponseSucc(ResponseDTO responseDTO) {
        // A null responseDTO throws NullPointerException, since isSuccess is called directly.
        return responseDTO.isSuccess();
    }

    public static String getRawContent(String resultContent) {
        return decryptResponse(resultContent);
    }

    public static HashMap<String, List<AdConfigDTO>> getAdConfig(String resultContent) {
        String rawContent = decryptResponse(resultContent);
        if (rawContent != null) {
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds lists
            // of AdConfigDTO under each key instead of untyped maps.
            Type typeOfT = new TypeToken<HashMap<String, List<AdConfigDTO>>>() {
            }.getType();
            return gson.fromJson(rawContent, typeOfT);
        }
        return null;
    }

    public static String decryptResponse(String jsonStr) {
        return CryptoUtil.decrypt(jsonStr);
    }

    public static HashMap<String, List<ShotConfigDTO>> getShotConfig(String resultContent) {
        String rawContent = decryptResponse(resultContent);
        if (rawContent != null) {
            Type typeOfT = new TypeToken<HashMap<String, List<ShotConfigDTO>>>() {
            }.getType();
            return gson.fromJson(rawContent, typeOfT);
        }
        return null;
    }

    public static TenjinInstallDTO getTenjinConfig(String resultContent) {
        String rawContent = decryptResponse(resultContent);
        if (rawContent != null) {
            Type typeOfT = new TypeToken<TenjinInstallDTO>() {
            }.getType();
            return gson.fromJson(rawContent, typeOfT);
        }
        return null;
    }
}
