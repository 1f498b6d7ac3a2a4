/*
 * A BaseAd for rewarded videos that adds nothing to its fields.
 */
package com.talvirio.sdk.ads.entity;

import com.talvirio.sdk.export.listener.OnAdPaidListener;

public class RewardedVideoAd extends BaseAd {

    public RewardedVideoAd(String placementId, String adId, OnAdPaidListener adPaidListener) {
        super(placementId, adId, adPaidListener);
    }
}
