/*
 * Immutable holder of one string set in the constructor and read back unchanged through its only
 * getter.
 */
package com.talvirio.sdk.entity;

/**
 * A network's ad unit: the app id the network knows the app by.
 */
public class AdUnitEntity {
    private final String networkAppId;

    public AdUnitEntity(String networkAppId) {
        this.networkAppId = networkAppId;
    }

    public String getNetworkAppId() {
        return networkAppId;
    }
}
