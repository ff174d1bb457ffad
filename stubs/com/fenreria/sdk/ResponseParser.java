// Stand-in for the splash SDK's answer parser: Gson reads the object found at a path of keys.
package com.fenreria.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class ResponseParser<T> {

    private static final Gson GSON = new Gson();

    private final Class<T> type;
    private final String[] path;

    public ResponseParser(Class<T> type, String[] path) {
        this.type = type;
        this.path = path;
    }

    public ResponseParser(Class<T> type) {
        this(type, new String[0]);
    }

    /** Returns null when the path leads nowhere or the value does not fit the type. */
    T parse(JsonElement answer) {
        JsonElement value = answer;
        for (String key : path) {
            value = value.isJsonObject() ? value.getAsJsonObject().get(key) : null;
            if (value == null) {
                return null;
            }
        }
        Class<? extends T> target = type;
        // An ad with a landing page is read as a LandingPageAd, which a click opens.
        if (type == AdRequest.class && value.isJsonObject() && value.getAsJsonObject().has("landingUrl")) {
            target = LandingPageAd.class.asSubclass(type);
        }
        try {
            return GSON.fromJson(value, target);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
