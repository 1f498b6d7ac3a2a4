/*
 * Read-only view of a placement's id and capping; with no setters they stay null and 0 unless the
 * fields are written directly.
 */
package com.talvirio.sdk.entity;

/**
 * A placement's config from the config server: its id and its capping, the impressions it may
 * show a day.
 */
public class PlacementEntity {
    private String placementId;
    private int capping;

    public String getPlacementId() {
        return placementId;
    }

    public int getCapping() {
        return capping;
    }
}
