// Stand-in for the Mintegral SDK (an ad service that is not rebuilt here): the listener of a reward
// request: a(String) when it ends, a() while it runs, b(String) when it fails.
package com.mbridge.msdk.reward.adapter;

public interface b {
    void a(String msg);

    void a();

    void b(String msg);
}
