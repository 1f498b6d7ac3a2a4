/*
 * Loads and shows Mintegral interstitials for the mediation layer. loadAd reads the placement and
 * unit IDs from a JSON string in the ad data, builds a new handler, and forwards each Mintegral
 * callback to the mediation listener. Only a successful load stores the handler in
 * loadedInterstitial. isAdAvailable reports on that stored handler, and showAd uses it up, so each
 * successful load allows at most one show.
 */
package com.ironsource.adapters.custom.mintegral;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.BaseInterstitial;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MintegralCustomInterstitial extends BaseInterstitial<MintegralCustomAdapter> {

    private static final String TAG="[MBCustomInter] ";
    private static final String KEY_PLACEMENT_ID = "placementId";
    private static final String KEY_ADUNIT_ID = "adUnitId";

    /**
     * Written by the load-success callback and cleared by showAd; null means nothing is ready to
     * show.
     */
    private MBInterstitialHandler loadedInterstitial;

    public MintegralCustomInterstitial(NetworkSettings networkSettings) {
        super(networkSettings);
    }

    /**
     * Parses params as a JSON object and returns the string under key. A JSONException is printed
     * and yields null, which loadAd then treats as a missing value.
     */
    private String getRequestParams(String params,String key){
        String value=null;
        try {
            JSONObject jsonObj = new JSONObject(params);
            value= jsonObj.getString(key);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return value;
    }
    @Override
    public void loadAd(AdData adData, Activity activity, InterstitialAdListener interstitialAdListener) {
        // Both IDs come from the same JSON string stored under adUnitId. For example,
        // {"placementId":"p1","adUnitId":"u1"} gives pid p1 and adUnitId u1.
        String pid= getRequestParams(adData.getString(KEY_ADUNIT_ID),KEY_PLACEMENT_ID);
        String adUnitId = getRequestParams(adData.getString(KEY_ADUNIT_ID),KEY_ADUNIT_ID);
        Log.e(TAG,"load ad pid:"+pid+",adUnitId:"+adUnitId);
        // If either ID is null or empty, load failure is reported with code -1 and no handler is
        // created.
        if(!TextUtils.isEmpty(pid)&&!TextUtils.isEmpty(adUnitId)){
            Map<String, Object> map = new HashMap<>();
            map.put(MBridgeConstans.PLACEMENT_ID, pid);
            map.put("unit_id", adUnitId);

            // A new handler is made for each load. Until this load succeeds, a handler kept from
            // an earlier successful load stays available.
            final MBInterstitialHandler mbInterstitialHandler = new MBInterstitialHandler(activity,
                    map);
            mbInterstitialHandler.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialLoadSuccess(MBridgeIds mBridgeIds) {
                    Log.e(TAG,"load ad onInterstitialLoadSuccess");
                    // Storing the handler only here means isAdAvailable turns true only after
                    // Mintegral confirms the load.
                    loadedInterstitial=mbInterstitialHandler;
                    if(interstitialAdListener!=null){
                        interstitialAdListener.onAdLoadSuccess();
                    }
                }

                @Override
                public void onInterstitialLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
                    Log.e(TAG,"load ad onInterstitialLoadFail");
                    if(interstitialAdListener!=null){
                        // Mintegral's message is passed on as is; the code is always -1 because no
                        // numeric reason is mapped.
                        interstitialAdListener.onAdLoadFailed(-1,errorMsg);
                    }
                }

                @Override
                public void onInterstitialShowSuccess(MBridgeIds mBridgeIds) {
                    Log.e(TAG,"load ad onInterstitialShowSuccess");
                    if(interstitialAdListener!=null){
                        interstitialAdListener.onAdShowSuccess();
                    }
                }

                @Override
                public void onInterstitialShowFail(MBridgeIds mBridgeIds, String errorMsg) {
                    Log.e(TAG,"load ad onInterstitialShowFail");
                    if(interstitialAdListener!=null){
                        interstitialAdListener.onAdShowFailed(-1,errorMsg);
                    }
                }

                @Override
                public void onInterstitialClosed(MBridgeIds mBridgeIds) {
                    Log.e(TAG,"load ad onInterstitialClosed");
                    if(interstitialAdListener!=null){
                        interstitialAdListener.onAdClosed();
                    }
                }

                @Override
                public void onInterstitialAdClick(MBridgeIds mBridgeIds) {
                    Log.e(TAG,"load ad onInterstitialAdClick");
                    if(interstitialAdListener!=null){
                        interstitialAdListener.onAdClicked();
                    }
                }
            });
            // Starts the load; its outcome arrives through the listener set above.
            mbInterstitialHandler.preload();
        }else {
            if(interstitialAdListener!=null){
                interstitialAdListener.onAdLoadFailed(-1,"params error");
            }
        }
    }

    @Override
    public void showAd(AdData adData, InterstitialAdListener interstitialAdListener) {
        Log.e(TAG,"show ad");
        // With nothing loaded, the call does nothing, and no show-failed callback is sent.
        if(loadedInterstitial!=null){
            loadedInterstitial.show();
        }
        // Cleared even after a show, so isAdAvailable turns false at once and the next show needs
        // a new load.
        loadedInterstitial=null;
    }

    @Override
    public boolean isAdAvailable(AdData adData) {
        Log.e(TAG,"isAdAvailable");
        return null!=loadedInterstitial;
    }
}
