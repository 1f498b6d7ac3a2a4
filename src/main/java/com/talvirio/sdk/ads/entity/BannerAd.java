/*
 * A BaseAd for banners that adds nothing to its fields.
 */
package com.talvirio.sdk.ads.entity;

import com.talvirio.sdk.export.listener.OnAdPaidListener;

public class BannerAd extends BaseAd {

    public BannerAd(String placementId, String adId, OnAdPaidListener adPaidListener) {
        super(placementId, adId, adPaidListener);
    }
}
