/*
 * A BaseAd for interstitials that adds nothing to its fields.
 */
package com.talvirio.sdk.ads.entity;

import com.talvirio.sdk.export.listener.OnAdPaidListener;

public class InterstitialAd extends BaseAd {

    public InterstitialAd(String placementId, String adId, OnAdPaidListener adPaidListener) {
        super(placementId, adId, adPaidListener);
    }
}
