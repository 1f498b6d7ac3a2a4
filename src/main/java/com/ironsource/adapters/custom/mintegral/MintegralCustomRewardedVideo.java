package com.ironsource.adapters.custom.mintegral;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;

/**
 * Rewarded video adapter whose load and show do nothing. It never reports an ad as available.
 */
public class MintegralCustomRewardedVideo extends BaseAdAdapter<MintegralCustomAdapter>{

    /**
     * This constructor is used in order to create the custom network adapter
     *
     * @param adUnit          not used; the rewarded video ad unit is always passed on
     * @param networkSettings the network configuration
     */
    public MintegralCustomRewardedVideo(IronSource.AD_UNIT adUnit, NetworkSettings networkSettings) {
        // The adUnit argument is ignored, and REWARDED_VIDEO is always passed to the base class.
        super(IronSource.AD_UNIT.REWARDED_VIDEO, networkSettings);
    }
    @Override
    public void loadAd(AdData adData, Activity activity, InterstitialAdListener interstitialAdListener) {

    }

    @Override
    public void showAd(AdData adData, InterstitialAdListener interstitialAdListener) {

    }

    @Override
    public boolean isAdAvailable(AdData adData) {
        return false;
    }
}
