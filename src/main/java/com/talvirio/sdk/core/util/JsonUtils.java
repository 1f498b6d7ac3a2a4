/*
 * Converts objects to and from JSON through one shared Gson instance. objectToJson is the same as
 * toJson.
 */
package com.talvirio.sdk.core.util;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String objectToJson(Object object) {
        return toJson(object);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
