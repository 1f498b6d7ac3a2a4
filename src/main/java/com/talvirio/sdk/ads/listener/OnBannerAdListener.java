/*
 * Callbacks for a banner's load result, and for its later clicks and impressions.
 */
package com.talvirio.sdk.ads.listener;

import com.talvirio.sdk.ads.entity.BannerAd;

public interface OnBannerAdListener {
    void onAdLoaded(BannerAd bannerAd);

    void onAdError(int code, String msg);

    void onAdClick();

    void onAdImpression();
}
