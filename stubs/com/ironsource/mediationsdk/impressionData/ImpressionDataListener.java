// Stand-in for the IronSource SDK (an ad service that is not rebuilt here): listener.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
