/*
 * Loads and shows a rewarded video. The RewardedVideoAd delivered to onLoadSuccess is what
 * showRewardedVideo takes, and isRewardedVideoAvailable lets a caller check first.
 */
package com.talvirio.sdk.ads.mediation.base;

import android.content.Context;

import com.talvirio.sdk.ads.entity.RewardedVideoAd;
import com.talvirio.sdk.ads.listener.OnRewardedVideoLoadListener;
import com.talvirio.sdk.ads.mediation.OnAdapterVideoShowListener;
import com.talvirio.sdk.entity.AdUnitEntity;

public interface MediationRewardedVideoAd {
    void loadRewardedVideo(Context context, String placementId, String sourceId, String adId, AdUnitEntity adSource,
                           OnRewardedVideoLoadListener videoLoadListener);

    void showRewardedVideo(Context context, RewardedVideoAd rewardedVideoAd, OnAdapterVideoShowListener videoShowListener);

    boolean isRewardedVideoAvailable(String callerId);
}
