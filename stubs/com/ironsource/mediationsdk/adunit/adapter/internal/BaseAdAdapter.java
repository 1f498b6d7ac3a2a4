// Stand-in for the IronSource SDK (an ad service that is not rebuilt here): base of a custom network's ad unit adapter.
package com.ironsource.mediationsdk.adunit.adapter.internal;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.BaseAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;

public abstract class BaseAdAdapter<T extends BaseAdapter> {
    protected final IronSource.AD_UNIT adUnit;
    protected final NetworkSettings networkSettings;

    public BaseAdAdapter(IronSource.AD_UNIT adUnit, NetworkSettings networkSettings) {
        this.adUnit = adUnit;
        this.networkSettings = networkSettings;
    }

    public abstract void loadAd(AdData adData, Activity activity, InterstitialAdListener listener);

    public abstract void showAd(AdData adData, InterstitialAdListener listener);

    public abstract boolean isAdAvailable(AdData adData);
}
