/*
 * Writes debug-level messages to logcat under the fixed tag SdkLogger.
 */
package com.talvirio.sdk.log;

import android.util.Log;

public class SdkLogger {
    private static final String TAG = "SdkLogger";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
