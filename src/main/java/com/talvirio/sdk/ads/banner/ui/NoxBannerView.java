/*
 * A plain RelativeLayout with only a one-argument constructor, used as the container banners are
 * shown in.
 */
package com.talvirio.sdk.ads.banner.ui;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The container a banner is shown in.
 */
public class NoxBannerView extends RelativeLayout {

    public NoxBannerView(Context context) {
        super(context);
    }
}
