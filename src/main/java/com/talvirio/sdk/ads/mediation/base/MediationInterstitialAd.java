/*
 * Loads and shows an interstitial. The InterstitialAd delivered to onInterstitialLoadSuccess is
 * what showInterstitialAd takes, and isInterstitialAvailable lets a caller check first.
 */
package com.talvirio.sdk.ads.mediation.base;

import android.content.Context;

import com.talvirio.sdk.ads.entity.InterstitialAd;
import com.talvirio.sdk.ads.listener.OnInterstitialLoadListener;
import com.talvirio.sdk.ads.listener.OnInterstitialShowListener;
import com.talvirio.sdk.entity.AdUnitEntity;

public interface MediationInterstitialAd {
    void loadInterstitialAd(Context context, String placementId, String sourceId, String adId, AdUnitEntity adSource,
                            OnInterstitialLoadListener interstitialListener);

    void showInterstitialAd(Context context, InterstitialAd interstitialAd, OnInterstitialShowListener interstitialListener);

    boolean isInterstitialAvailable(String callerId);
}
