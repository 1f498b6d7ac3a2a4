/*
 * Immutable pair of language and country codes, taken from the first configured locale.
 */
package com.talvirio.sdk.entity;

public class UserInfo {
    private final String language;
    private final String country;

    public UserInfo(String language, String country) {
        this.language = language;
        this.country = country;
    }
}
