/*
 * Holds a reply body and parses it with Gson into the KSResponseEntity type carried by the
 * TypeToken. A null or empty body parses to null, and malformed JSON throws.
 */
package com.talvirio.sdk.core.request.wrapper;

import com.talvirio.sdk.entity.KSResponseEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The body of an answer, parsed with Gson into a KSResponseEntity.
 */
public class ResponseWrapper<T> {
    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public KSResponseEntity<T> parse(TypeToken<KSResponseEntity<T>> typeToken) {
        return new Gson().fromJson(body, typeToken.getType());
    }
}
