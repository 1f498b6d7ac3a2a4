/*
 * Extends SDKRequestEntity with one int field, m, set through its setter.
 */
package com.talvirio.sdk.entity;

/**
 * The config request payload.
 */
public class SDKConfigRequestEntity extends SDKRequestEntity {
    private int m;

    public void setM(int m) {
        this.m = m;
    }
}
