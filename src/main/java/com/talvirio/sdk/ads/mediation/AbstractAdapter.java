/*
 * The base class of the mediation adapters, holding a network id and the listeners shared with
 * subclasses. initAdapter keeps the availability listener on the adapter before it calls the
 * subclass's init. initAdapterForResult passes its init listener straight to initForResult and
 * stores nothing. The two show-listener maps are keyed by adId and left to subclasses to fill.
 * errorLog and createAdRevenueEntity are helpers for subclasses.
 */
package com.talvirio.sdk.ads.mediation;

import android.content.Context;
import android.util.Log;

import com.talvirio.sdk.ads.entity.BaseAd;
import com.talvirio.sdk.entity.AdRevenueEntity;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.ads.listener.OnInterstitialShowListener;
import com.talvirio.sdk.export.listener.OnVideoPlacementAvailableListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the mediation adapters. The SDK initialises an adapter through initAdapter or
 * initAdapterForResult, and keeps the show listeners of its ads by adId.
 */
public abstract class AbstractAdapter {
    private final String networkId;
    protected OnVideoPlacementAvailableListener availableListener;
    protected Map<String, OnAdapterVideoShowListener> videoShowListeners = new HashMap<>();
    protected Map<String, OnInterstitialShowListener> interstitialShowListeners = new HashMap<>();

    public AbstractAdapter(String networkId) {
        this.networkId = networkId;
    }

    public void initAdapter(Context context, AdUnitEntity adSource, OnVideoPlacementAvailableListener availableListener) {
        // Stored before init runs, so the subclass can use the field as soon as init starts.
        this.availableListener = availableListener;
        init(context, adSource, availableListener);
    }

    public void initAdapterForResult(Context context, AdUnitEntity adSource, OnAdapterInitListener initListener) {
        initForResult(context, adSource, initListener);
    }

    protected abstract void init(Context context, AdUnitEntity adSource, OnVideoPlacementAvailableListener availableListener);

    protected abstract void initForResult(Context context, AdUnitEntity adSource, OnAdapterInitListener initListener);

    public abstract String getMediationSDKVersion();

    public abstract String getAdapterVersion();

    public abstract void resetAdapter();

    protected void errorLog(String placementId, String msg) {
        // The tag is the network id in brackets. For example, networkId "X", placementId
        // "home_banner" and msg "load failed" log "home_banner load failed" under the tag "[X]".
        Log.e("[" + networkId + "]", placementId + " " + msg);
    }

    protected void errorLog(String msg) {
        Log.e("[" + networkId + "]", msg);
    }

    protected AdRevenueEntity createAdRevenueEntity(BaseAd ad, String revenue, String currency, String precision,
                                                    String network, String instanceId) {
        // The placement id and ad id come from the ad, and the other fields come from the caller
        // unchanged.
        return new AdRevenueEntity(ad.getPlacementId(), ad.getAdId(), revenue, currency, precision, network, instanceId);
    }
}
