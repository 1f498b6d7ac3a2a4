/*
 * An immutable record of a placement id, an ad id and the OnAdPaidListener for its revenue.
 * AbstractAdapter.createAdRevenueEntity copies the two ids into each AdRevenueEntity it builds.
 */
package com.talvirio.sdk.ads.entity;

import com.talvirio.sdk.export.listener.OnAdPaidListener;

/**
 * A loaded ad of a placement, and the listener its revenue goes to.
 */
public class BaseAd {
    private final String placementId;
    private final String adId;
    private final OnAdPaidListener adPaidListener;

    public BaseAd(String placementId, String adId, OnAdPaidListener adPaidListener) {
        this.placementId = placementId;
        this.adId = adId;
        this.adPaidListener = adPaidListener;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdId() {
        return adId;
    }

    public OnAdPaidListener getAdPaidListener() {
        return adPaidListener;
    }
}
