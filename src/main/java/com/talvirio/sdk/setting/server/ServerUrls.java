/*
 * The config endpoint is resolved once, when the class is initialized, so later changes to the
 * system property are not seen.
 */
package com.talvirio.sdk.setting.server;

/**
 * Server addresses. The system property talvirio.config.url sets the config endpoint; by default
 * it is the config server on this machine.
 */
public class ServerUrls {
    public static final String CONFIG_URL = System.getProperty("talvirio.config.url", "http://127.0.0.1:18765/config");
}
