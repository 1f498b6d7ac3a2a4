/*
 * Initializes the Mintegral SDK for the mediation layer from the appId and apiKey entries of the
 * ad data, and reports fixed adapter and SDK versions. Once one call has initialized the SDK,
 * later init calls on the same instance report success at once without reading the parameters
 * again.
 */
package com.ironsource.adapters.custom.mintegral;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.adunit.adapter.BaseAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import java.util.Map;

public class MintegralCustomAdapter extends BaseAdapter {
    /**
     * Set before sdk.init is called, so a repeated init call takes the early-success path.
     */
    private boolean isInit=false;
    @Override
    public void init(AdData adData, Context context, NetworkInitializationListener networkInitializationListener) {
        if(isInit){
            if(networkInitializationListener!=null){
                networkInitializationListener.onInitSuccess();
            }
            return;
        }
        String appId=adData.getString("appId");
        String strAppKey=adData.getString("apiKey");
        // Both values must be non-empty; otherwise control skips to the failure callback below
        // with code -1.
        if(!TextUtils.isEmpty(appId)&&!TextUtils.isEmpty(strAppKey)){
            isInit=true;
            MBridgeSDK sdk= MBridgeSDKFactory.getMBridgeSDK();
            Map<String, String> map=sdk.getMBConfigurationMap(appId,strAppKey);
            sdk.init(map,context);
            if(networkInitializationListener!=null){
                networkInitializationListener.onInitSuccess();
                // Returning here keeps the failure callback from also firing. With a null
                // listener, control falls through, but the failure block checks for null too, so
                // nothing is reported.
                return;
            }
        }

        if(networkInitializationListener!=null){
            networkInitializationListener.onInitFailed(-1,"init params error");
        }

    }

    @Override
    public String getAdapterVersion() {
        return "15.7.21.0";
    }

    @Override
    public String getNetworkSDKVersion() {
        return "15.7.21";
    }
}
