/*
 * Holds the entity that a request body is serialised from.
 */
package com.talvirio.sdk.core.request.wrapper;

/**
 * The entity a request is made from.
 */
public class RequestWrapper<T> {
    private final T entity;

    public RequestWrapper(T entity) {
        this.entity = entity;
    }

    public T getEntity() {
        return entity;
    }
}
