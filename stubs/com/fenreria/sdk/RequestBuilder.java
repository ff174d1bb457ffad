// Stand-in for the splash SDK's request builder: a URL and its parameters, as a JSON body or as
// form fields.
package com.fenreria.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestBuilder {

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder add(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestBuilder add(String key, int value) {
        params.put(key, value);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public JsonObject getJsonBody() {
        return new Gson().toJsonTree(params).getAsJsonObject();
    }

    public Map<String, String> getParams() {
        Map<String, String> form = new LinkedHashMap<>();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            form.put(param.getKey(), String.valueOf(param.getValue()));
        }
        return form;
    }
}
