// Stand-in for the Mintegral SDK (an ad service that is not rebuilt here): an interstitial. preload loads it
// once the SDK was started in this app; show shows it and closes it.
package com.mbridge.msdk.out;

import android.content.Context;
import android.util.Log;

import com.mbridge.msdk.MBridgeConstans;

import java.util.Map;

public class MBInterstitialHandler {
    private final Context context;
    private final MBridgeIds ids;
    private InterstitialListener listener;
    private boolean loaded;

    public MBInterstitialHandler(Context context, Map<String, Object> map) {
        this.context = context;
        this.ids = new MBridgeIds((String) map.get(MBridgeConstans.PLACEMENT_ID), (String) map.get("unit_id"));
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once on the caller's thread, while the real handler fetches an ad over the
     * network and answers later.
     */
    public void preload() {
        Log.i("MBInterstitialHandler", "preload " + ids);
        loaded = com.mbridge.msdk.foundation.controller.a_2.b().d() == context.getApplicationContext();
        if (loaded) {
            listener.onInterstitialLoadSuccess(ids);
        } else {
            listener.onInterstitialLoadFail(ids, "sdk not started");
        }
    }

    public void show() {
        Log.i("MBInterstitialHandler", "show " + ids);
        if (!loaded) {
            listener.onInterstitialShowFail(ids, "no ad loaded");
            return;
        }
        loaded = false;
        listener.onInterstitialShowSuccess(ids);
        listener.onInterstitialClosed(ids);
    }
}
