// Stand-in for the Mintegral SDK (an ad service that is not rebuilt here): a reward request. Its load logs
// the request it makes and ends it through the listener on the main looper.
package com.mbridge.msdk.reward.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class d {
    private final String bid;
    private final String unitId;
    private boolean backup;
    private b listener;

    public d(Context context, String bid, String unitId) {
        this.bid = bid;
        this.unitId = unitId;
    }

    public void b(boolean isBackup) {
        this.backup = isBackup;
    }

    public void a(b listener) {
        this.listener = listener;
    }

    public void a(int requestType, int timeoutMs, boolean cached) {
        Log.i("RewardRequest", "bid=" + bid + " unit=" + unitId + " backup=" + backup);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(unitId);
                }
            }
        });
    }
}
