// Stand-in for the IronSource SDK (an ad service that is not rebuilt here): the banner view. Once loaded and attached to a
// window it reports its screen as presented and sends its impression; a click on it is reported.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private BannerListener bannerListener;
    private String loadedPlacement;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setMinimumWidth(size.width < 0 ? activity.getResources().getDisplayMetrics().widthPixels : (int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
        // A plain coloured box stands in for the ad here, where the real layout shows the
        // network's creative.
        setBackgroundColor(Color.rgb(255, 193, 7));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerListener != null && loadedPlacement != null) {
                    bannerListener.onBannerAdClicked();
                }
            }
        });
    }

    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }

    BannerListener getBannerListener() {
        return bannerListener;
    }

    void setLoadedPlacement(String placementName) {
        loadedPlacement = placementName;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final String placement = loadedPlacement;
        if (placement == null) {
            return;
        }
        IronSource.post(new Runnable() {
            @Override
            public void run() {
                if (bannerListener != null) {
                    bannerListener.onBannerAdScreenPresented();
                }
                IronSource.impression(placement, "banner", 0.0005);
            }
        });
    }
}
