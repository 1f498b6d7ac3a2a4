/*
 * Mutable generic envelope of a server reply: an error number, a message and a payload of type T,
 * each set and read through plain accessors with no checks.
 */
package com.talvirio.sdk.entity;

/**
 * A server answer: errNum 0 means success, and responseData holds the data.
 */
public class KSResponseEntity<T> {
    private int errNum;
    private String message;
    /**
     * Its type is chosen by whoever declares T; it stays null until setResponseData is called.
     */
    private T responseData;

    public int getErrNum() {
        return errNum;
    }

    public void setErrNum(int errNum) {
        this.errNum = errNum;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResponseData() {
        return responseData;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }
}
