package com.talvirio.sdk.ads.adapters.ironsourcemediation;

/**
 * An IronSource interstitial ad of the adapter. The adapter keeps a map of these by adId and fills it
 * nowhere, so it holds nothing.
 */
class IronSourceMediationInterstitialAd {
}
