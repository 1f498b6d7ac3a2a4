/*
 * Writes a placement's capping into the talvirio_capping SharedPreferences, keyed by placement id.
 * It reads the placement from AdConfigManager, not PlacementConfigStore, so a config saved only in
 * the store leaves no capping behind.
 */
package com.talvirio.sdk.ads.configration;

import android.content.Context;

import com.talvirio.sdk.entity.PlacementEntity;

/**
 * Keeps each placement's capping in SharedPreferences.
 */
public class AdPlacementManager {
    public static final String CAPPING_PREFS = "talvirio_capping";
    private static final AdPlacementManager INSTANCE = new AdPlacementManager();

    public static AdPlacementManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the capping of the placement that AdConfigManager holds for placementId.
     */
    public void saveCappingData(Context context, String placementId) {
        PlacementEntity placement = AdConfigManager.getInstance().getPlacement(placementId);
        // With no placement in AdConfigManager nothing is written, so a later getInt with a
        // default returns that default, as the example's -1 shows. apply commits the edit to disk
        // asynchronously.
        if (placement != null) {
            context.getSharedPreferences(CAPPING_PREFS, Context.MODE_PRIVATE).edit()
                    .putInt(placementId, placement.getCapping()).apply();
        }
    }
}
