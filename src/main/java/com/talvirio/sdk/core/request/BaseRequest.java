/*
 * Sends a JSON POST to one url on a new thread, and delivers the result to a RequestCallback on
 * the main looper. Subclasses turn the request entity into the body string and parse the reply
 * into a KSResponseEntity. Any exception while sending or parsing, a reply other than 200, or a
 * parse that returns null all become onRequestFailed with errNum -1 and null data. Otherwise
 * onRequestSuccess gets the entity's errNum and data. Each call to request starts its own thread,
 * and the object holds no state between calls.
 */
package com.talvirio.sdk.core.request;

import android.os.Handler;
import android.os.Looper;

import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.core.callback.RequestCallback;
import com.talvirio.sdk.core.request.wrapper.RequestWrapper;
import com.talvirio.sdk.core.request.wrapper.ResponseWrapper;
import com.talvirio.sdk.core.response.ApiResponse;
import com.talvirio.sdk.core.util.SecurityConfig;
import com.talvirio.sdk.entity.KSResponseEntity;
import com.talvirio.sdk.log.SdkLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A JSON POST to one url. The body is sent off the main thread, and the result comes back on the
 * main looper: success with the parsed entity, failure on an I/O error, an HTTP error or a body
 * that does not parse.
 */
public abstract class BaseRequest<Req, Resp> {
    private final BaseContext context;
    private final String url;
    private SecurityConfig securityConfig;

    public BaseRequest(BaseContext context, String url) {
        this.context = context;
        this.url = url;
    }

    public void setSecurityConfig(SecurityConfig securityConfig) {
        this.securityConfig = securityConfig;
    }

    protected abstract String serializeRequest(RequestWrapper<Req> aReq);

    protected abstract KSResponseEntity<Resp> parseResponse(ResponseWrapper<Resp> response);

    public void request(Req entity, final RequestCallback<Resp> callback) {
        // Serialisation runs on the caller's thread before the new thread starts, so an exception
        // here is thrown straight to the caller and no callback runs.
        final String body = serializeRequest(new RequestWrapper<>(entity));
        new Thread(new Runnable() {
            @Override
            public void run() {
                KSResponseEntity<Resp> result = null;
                try {
                    ResponseWrapper<Resp> response = new ResponseWrapper<>();
                    response.setBody(post(body));
                    result = parseResponse(response);
                } catch (Exception e) {
                    SdkLogger.log("request " + url + " failed: " + e);
                }
                // Success is decided only by whether parsing produced an entity. An entity whose
                // errNum is not zero still goes to onRequestSuccess, carrying that errNum.
                final ApiResponse<Resp> apiResponse = result == null ? new ApiResponse<Resp>(-1, null)
                        : new ApiResponse<>(result.getErrNum(), result.getResponseData());
                final boolean success = result != null;
                // The callback always runs on the main thread, and only when the main looper gets
                // to this task.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onRequestSuccess(apiResponse);
                        } else {
                            callback.onRequestFailed(apiResponse);
                        }
                    }
                });
            }
        }).start();
    }

    private String post(String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Connecting and reading each time out after 10 s, and the timeout surfaces as an
            // exception that the caller turns into a failed result.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only 200 counts as an answer; any other code, including 204 or another 2xx, throws
            // and ends as a failure.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads in 4 KB chunks until the stream ends, then decodes the whole body as
                // UTF-8.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            // The connection is disconnected in every case, including after a thrown error.
            connection.disconnect();
        }
    }
}
