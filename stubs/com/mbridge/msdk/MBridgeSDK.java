// Stand-in for the Mintegral SDK (an ad service that is not rebuilt here): its entry point. init keeps the
// app Context, which marks the SDK as started in that app.
package com.mbridge.msdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        Log.i("MBridgeSDK", "init appId=" + configuration.get("appId"));
        com.mbridge.msdk.foundation.controller.a_2.b().a(context.getApplicationContext());
    }
}
