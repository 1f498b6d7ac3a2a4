/*
 * A process-wide map from placement id to the fetched PlacementEntity, with synchronized reads and
 * writes. A save replaces an existing entry only when asked to, and a missing id reads as null.
 */
package com.talvirio.sdk.crazycache.config;

import com.talvirio.sdk.entity.PlacementEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The placement configs fetched so far, by placement id.
 */
public class PlacementConfigStore {
    private static final PlacementConfigStore INSTANCE = new PlacementConfigStore();

    private final Map<String, PlacementEntity> placements = new HashMap<>();

    public static PlacementConfigStore getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps an earlier config of the placement unless overwrite is true.
     */
    public synchronized void savePlacement(String placementId, PlacementEntity placement, boolean overwrite) {
        // With overwrite false, a second save for the same id is ignored and the first config
        // stays. An id stored with a null placement still counts as present.
        if (overwrite || !placements.containsKey(placementId)) {
            placements.put(placementId, placement);
        }
    }

    public synchronized PlacementEntity getPlacement(String placementId) {
        return placements.get(placementId);
    }
}
