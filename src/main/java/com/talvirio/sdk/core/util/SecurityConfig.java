/*
 * Carries no settings; create always returns a new instance.
 */
package com.talvirio.sdk.core.util;

/**
 * The security settings a request is sent with.
 */
public class SecurityConfig {

    public static SecurityConfig create() {
        return new SecurityConfig();
    }
}
