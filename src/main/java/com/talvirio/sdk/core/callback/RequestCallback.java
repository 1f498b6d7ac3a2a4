/*
 * Receives a request's ApiResponse, on success or on failure.
 */
package com.talvirio.sdk.core.callback;

import com.talvirio.sdk.core.response.ApiResponse;

public interface RequestCallback<T> {
    void onRequestSuccess(ApiResponse<T> response);

    void onRequestFailed(ApiResponse<T> response);
}
