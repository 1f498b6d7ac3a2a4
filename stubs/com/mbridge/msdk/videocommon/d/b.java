// Stand-in for the Mintegral SDK (an ad service that is not rebuilt here): holds the reward setting.
package com.mbridge.msdk.videocommon.d;

public class b {
    private static final b INSTANCE = new b();
    private final a_2 setting = new a_2();

    public static b a() {
        return INSTANCE;
    }

    public a_2 b() {
        return setting;
    }
}
