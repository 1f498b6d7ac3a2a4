// Stand-in for the Mintegral SDK (an ad service that is not rebuilt here): the SDK's controller, which
// holds the app Context that MBridgeSDK.init was given.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private Context context;

    public static a_2 b() {
        return INSTANCE;
    }

    public void a(Context context) {
        this.context = context;
    }

    public Context d() {
        return context;
    }
}
