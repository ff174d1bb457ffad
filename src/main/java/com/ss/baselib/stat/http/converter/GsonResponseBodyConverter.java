/*
 * Parses a response body into T with the given TypeAdapter. When a non-empty key was supplied, the
 * body text is first decrypted with DesUtils.
 */
package com.ss.baselib.stat.http.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ss.baselib.base.util.DesUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final String key;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory in one go.
        String json = value.string();
        // Decrypt with the @DecryptKey value when one is set; on failure the raw body is parsed.
        if (!TextUtils.isEmpty(key)) {
            try {
                json = DesUtils.decrypt(json, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            return adapter.fromJson(json);
        } finally {
            // Runs even when fromJson throws, so the body is always released.
            value.close();
        }
    }
}
