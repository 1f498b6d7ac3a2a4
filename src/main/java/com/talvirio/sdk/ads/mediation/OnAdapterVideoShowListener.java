/*
 * Callbacks for a shown rewarded video, from start and reward through to its close or an error.
 */
package com.talvirio.sdk.ads.mediation;

public interface OnAdapterVideoShowListener {
    void onVideoStart();

    void onVideoFinish();

    void onVideoRewarded(String amount, String placementId);

    void onVideoClick();

    void onVideoClose();

    void onVideoError(int code, String msg);
}
