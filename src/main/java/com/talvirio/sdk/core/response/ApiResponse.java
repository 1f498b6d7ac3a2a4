/*
 * An error number with its data. BaseRequest uses -1 with null data for a failed request.
 */
package com.talvirio.sdk.core.response;

public class ApiResponse<T> {
    private final int errNum;
    private final T data;

    public ApiResponse(int errNum, T data) {
        this.errNum = errNum;
        this.data = data;
    }

    public int getErrNum() {
        return errNum;
    }

    public T getData() {
        return data;
    }
}
