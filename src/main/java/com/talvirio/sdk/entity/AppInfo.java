/*
 * Immutable pair of package name and version name; the version is null when the package lookup
 * fails.
 */
package com.talvirio.sdk.entity;

public class AppInfo {
    private final String packageName;
    private final String versionName;

    public AppInfo(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }
}
