// Stand-in for the IronSource SDK (an ad service that is not rebuilt here): listener.
package com.ironsource.mediationsdk.adunit.adapter.listener;

public interface InterstitialAdListener {
    void onAdLoadSuccess();

    void onAdLoadFailed(int errorCode, String errorMessage);

    void onAdShowSuccess();

    void onAdShowFailed(int errorCode, String errorMessage);

    void onAdClicked();

    void onAdClosed();
}
