/*
 * Callbacks for a shown interstitial, from its impression through to its close or an error.
 */
package com.talvirio.sdk.ads.listener;

public interface OnInterstitialShowListener {
    void onInterstitialImpression();

    void onInterstitialClick();

    void onInterstitialClose();

    void onInterstitialError(int code, String msg);
}
