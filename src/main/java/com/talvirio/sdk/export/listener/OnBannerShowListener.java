/*
 * Reports a banner's impression, or its failure as a code and message.
 */
package com.talvirio.sdk.export.listener;

public interface OnBannerShowListener {
    void onBannerImpression();

    void onBannerError(int code, String msg);
}
