/*
 * A process-wide singleton map from placement id to PlacementEntity. Reads and writes are
 * synchronized, a second put for the same id replaces the first, and a missing id reads as null.
 */
package com.talvirio.sdk.ads.configration;

import com.talvirio.sdk.entity.PlacementEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The placement configs the ads are run with, by placement id.
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private final Map<String, PlacementEntity> placements = new HashMap<>();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setPlacement(String placementId, PlacementEntity placement) {
        placements.put(placementId, placement);
    }

    public synchronized PlacementEntity getPlacement(String placementId) {
        return placements.get(placementId);
    }
}
