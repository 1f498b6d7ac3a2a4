/*
 * Read-only reply whose payload arrives as a string. There are no setters or constructor, so
 * values can come only from something writing the private fields directly; otherwise they keep
 * Java defaults, 0 and null.
 */
package com.talvirio.sdk.entity;

/**
 * An encrypted server answer: responseData is the encrypted text, and sid carries its key.
 */
public class KSSecurityResponseEntity {
    private int errNum;
    private String message;
    private String responseData;
    private String sid;

    public int getErrNum() {
        return errNum;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getSid() {
        return sid;
    }
}
