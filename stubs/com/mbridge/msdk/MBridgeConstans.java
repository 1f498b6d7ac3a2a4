// Stand-in for the Mintegral SDK (an ad service that is not rebuilt here): keys.
package com.mbridge.msdk;

public class MBridgeConstans {
    public static final String PLACEMENT_ID = "placement_id";
}
