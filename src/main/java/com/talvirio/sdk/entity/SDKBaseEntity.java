/*
 * Mutable container for the fields shared by SDK requests: a version string plus device, user and
 * app details, each built elsewhere and attached through setters. Nothing is validated, and any
 * part never set stays null.
 */
package com.talvirio.sdk.entity;

public class SDKBaseEntity {
    private String ver;
    private Device device;
    private UserInfo userInfo;
    private AppInfo appInfo;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
