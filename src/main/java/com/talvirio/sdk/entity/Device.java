/*
 * Immutable record of device brand, model and OS version string, filled from android.os.Build by
 * DeviceUtils.
 */
package com.talvirio.sdk.entity;

public class Device {
    private final String brand;
    private final String model;
    private final String osVersion;

    public Device(String brand, String model, String osVersion) {
        this.brand = brand;
        this.model = model;
        this.osVersion = osVersion;
    }
}
