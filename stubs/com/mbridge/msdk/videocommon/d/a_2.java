// Stand-in for the Mintegral SDK (an ad service that is not rebuilt here): the reward setting.
package com.mbridge.msdk.videocommon.d;

public class a_2 {
    /** How long a stored reward request stays to be requested: 30 minutes. */
    public static final long TASK_TIMEOUT_MS = 30 * 60 * 1000L;

    public long d() {
        return TASK_TIMEOUT_MS;
    }
}
