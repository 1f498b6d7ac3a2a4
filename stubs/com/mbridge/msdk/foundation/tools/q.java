// Stand-in for the Mintegral SDK (an ad service that is not rebuilt here): its logger.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public class q {

    public static void a(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
