/*
 * Reports whether a config update succeeded or failed.
 */
package com.talvirio.sdk.crazycache.config;

public interface ConfigUpdateCallback {
    void onUpdateSuccess();

    void onUpdateFailed();
}
