// Stand-in for the Mintegral SDK (an ad service that is not rebuilt here): a reward request task.
package com.mbridge.msdk.foundation.entity;

public class h {
    private final String bid;
    private final String unitId;

    public h(String bid, String unitId, int type) {
        this.bid = bid;
        this.unitId = unitId;
    }

    /** The unit id. */
    public String a() {
        return unitId;
    }

    /** The bid. */
    public String b() {
        return bid;
    }
}
