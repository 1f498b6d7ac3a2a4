/*
 * Pairs an Android Context with an AppInfo holding the app key and token. Only a context built
 * without a parent creates an AppInfo; every context built from a parent shares that same object.
 */
package com.talvirio.sdk.common.context;

import android.content.Context;

/**
 * A context of the SDK. A child shares its parent's app info; the root one holds the app key and
 * token that the app using the SDK sets on it.
 */
public class BaseContext {
    private final Context context;
    private final AppInfo appInfo;

    public BaseContext(BaseContext parent, Context context) {
        this.context = context;
        // The AppInfo is shared, not copied, so a later setAppkey or setToken on any context in
        // the chain is seen by all of them. A fresh AppInfo has a null key and a null token.
        this.appInfo = parent != null ? parent.getAppInfo() : new AppInfo();
    }

    public Context getContext() {
        return context;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * The app key and token that identify the app to the SDK's servers.
     */
    public static class AppInfo {
        private String appkey;
        private String token;

        public String getAppkey() {
            return appkey;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
