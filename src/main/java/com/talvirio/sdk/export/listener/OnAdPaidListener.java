/*
 * Callback that receives one AdRevenueEntity each time an ad reports paid revenue.
 */
package com.talvirio.sdk.export.listener;

import com.talvirio.sdk.entity.AdRevenueEntity;

public interface OnAdPaidListener {
    void onPaid(AdRevenueEntity adRevenueEntity);
}
