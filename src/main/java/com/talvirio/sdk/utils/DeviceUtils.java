/*
 * Builds a Device from static Build fields; the context argument is never read.
 */
package com.talvirio.sdk.utils;

import android.content.Context;
import android.os.Build;

import com.talvirio.sdk.entity.Device;

public class DeviceUtils {

    public static Device getDevice(Context context) {
        return new Device(Build.BRAND, Build.MODEL, Build.VERSION.RELEASE);
    }
}
