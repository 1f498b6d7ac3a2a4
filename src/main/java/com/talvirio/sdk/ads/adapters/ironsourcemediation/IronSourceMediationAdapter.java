/*
 * Adapts the IronSource SDK to the host mediation layer for banner, interstitial and rewarded
 * video ads. Init calls IronSource.init with the activity and app id, registers a lifecycle
 * callback that forwards resume and pause, and creates the main-looper handler used to poll
 * rewarded video availability. Each load installs an SDK listener that reports to the caller's
 * load listener. Each show registers a per-ad impression listener, kept in impressionListenerMap
 * by ad id and removed when the ad closes, fails to show or is destroyed. Two flags,
 * bannerLoadLimit and rewardedVideoLimit, let only one banner and one rewarded video load be in
 * flight; failure, close, destroy, unavailability or resetAdapter clear them.
 */
package com.talvirio.sdk.ads.adapters.ironsourcemediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.talvirio.sdk.ads.banner.ui.NoxBannerView;
import com.talvirio.sdk.ads.configration.ConfigCheckHelper;
import com.talvirio.sdk.ads.entity.BannerAd;
import com.talvirio.sdk.ads.entity.InterstitialAd;
import com.talvirio.sdk.ads.entity.RewardedVideoAd;
import com.talvirio.sdk.ads.listener.OnBannerAdListener;
import com.talvirio.sdk.ads.listener.OnInterstitialLoadListener;
import com.talvirio.sdk.ads.listener.OnInterstitialShowListener;
import com.talvirio.sdk.ads.listener.OnRewardedVideoLoadListener;
import com.talvirio.sdk.ads.mediation.AbstractAdapter;
import com.talvirio.sdk.ads.mediation.OnAdapterInitListener;
import com.talvirio.sdk.ads.mediation.OnAdapterVideoShowListener;
import com.talvirio.sdk.ads.mediation.base.MediationBannerAd;
import com.talvirio.sdk.ads.mediation.base.MediationInterstitialAd;
import com.talvirio.sdk.ads.mediation.base.MediationRewardedVideoAd;
import com.talvirio.sdk.entity.AdRevenueEntity;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.export.entity.AdSize;
import com.talvirio.sdk.export.listener.OnBannerShowListener;
import com.talvirio.sdk.export.listener.OnVideoPlacementAvailableListener;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One object serves all three mediation contracts. The SDK calls go through IronSource's static
 * API, so every instance of this class shares the same SDK state, whatever per-instance maps it
 * keeps.
 */
public class IronSourceMediationAdapter extends AbstractAdapter implements MediationBannerAd, MediationInterstitialAd, MediationRewardedVideoAd {


    /**
     * Class name of IronSource's own activity. The lifecycle callbacks compare each activity's
     * class name with it and skip that activity when forwarding resume and pause.
     */
    private static final String IRONSOURCE_ACTIVITY = "com.ironsource.sdk.controller.ControllerActivity";
    /**
     * Main-looper handler that delayCheck posts availability polls to. Only init and initForResult
     * create it, and loadRewardedVideo and delayCheck use it without a null check, so one of the
     * init methods must run before a rewarded video load that finds no video ready.
     */
    private Handler ironSourceHandler;

    private Map<String, IronSourceMediationInterstitialAd> interstitialAds = new HashMap<>();
    private Map<String, IronSourceMediationRewardedVideoAd> rewardedVideoAds = new HashMap<>();
    /**
     * Impression listener for each shown ad, keyed by ad id. The three show methods fill it, and
     * clearImpressionListener both unregisters the listener from the SDK and drops the entry.
     */
    private Map<String, ImpressionDataListener> impressionListenerMap = new HashMap<>();
    /**
     * Records ad ids whose first onBannerAdLoaded has been handled. Nothing in this class removes
     * entries, so a given ad id stores its view and notifies the caller at most once.
     */
    private Map<String, Boolean> bannerLoad = new HashMap<String, Boolean>();
    /**
     * Set at the start of a banner load. A load failure, a show that finds no stored view,
     * destroy, or resetAdapter clears it. While it is true, loadBannerAd fails at once with code
     * -3.
     */
    private boolean bannerLoadLimit = false;

    /**
     * Loaded banner layouts keyed by ad id. The load callback fills this map, and showBannerAd and
     * destroyBannerAd read from it.
     */
    private Map<String, IronSourceBannerLayout> ironSourceBannerViews = new HashMap<>();



    /**
     * Static, so one callback object is shared by all adapter instances and is registered again on
     * every init call. Of the callbacks, only resume and pause do any work.
     */
    private static final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Report Activity resume to IronSource, except for IronSource's own controller activity.
                    if (!IRONSOURCE_ACTIVITY.equals(activity.getClass().getName())) {
                        IronSource.onResume(activity);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {

                    if (!IRONSOURCE_ACTIVITY.equals(activity.getClass().getName())) {
                        IronSource.onPause(activity);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };

    /**
     * The network id goes straight to the base adapter.
     */
    public IronSourceMediationAdapter(String networkId) {
        super(networkId);
    }

    /**
     * Returns null when ConfigCheckHelper's check on the IronSource class name fails, so callers
     * must handle a null adapter.
     */
    public static IronSourceMediationAdapter setupAdapter(String networkId){

        if (ConfigCheckHelper.checkIfPackageMainClass("com.ironsource.mediationsdk.IronSource")) {
            return new IronSourceMediationAdapter(networkId);
        }else {
            return null;
        }
    }


    @Override
    protected void init(Context context, AdUnitEntity adSource, OnVideoPlacementAvailableListener availableListener) {

        // The context is cast to Activity, so passing a non-Activity Context throws
        // ClassCastException here before anything is registered.
        IronSource.init((Activity)context, adSource.getNetworkAppId());
        // Register Activity lifecycle callbacks.
        ((Activity)context).getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        // The handler is created only once, so repeated init calls reuse it.
        if(ironSourceHandler == null) {
            ironSourceHandler = new Handler(Looper.getMainLooper());
        }

    }

    /**
     * Unlike init, this does not register the lifecycle callbacks. It reports success as soon as
     * IronSource.init returns, without waiting for any SDK callback.
     */
    @Override
    protected void initForResult(Context context, AdUnitEntity adSource, OnAdapterInitListener initListener) {
        if(ironSourceHandler == null) {
            ironSourceHandler = new Handler(Looper.getMainLooper());
        }
        IronSource.init((Activity)context, adSource.getNetworkAppId());
        if(initListener != null) {
            initListener.onInitSuccess();
        }
    }



    /**
     * Creates an SDK banner sized from bannerSize, attaches a listener that keeps the loaded
     * layout under adId, and starts the load under sourceId. Showing happens later in showBannerAd
     * through that adId.
     */
    @Override
    public void loadBannerAd(Context context, String placementId, String sourceId, final String adId, AdUnitEntity adSource, AdSize bannerSize, final OnBannerAdListener bannerListener) {

        // Only one banner load may be pending. A second call before a failure, destroy or reset
        // fails with -3 and does not touch the SDK.
        if(bannerLoadLimit) {
            if(bannerListener != null) {
                bannerListener.onAdError(-3, "banner has loaded");
            }
            return;
        }
        bannerLoadLimit = true;

        ISBannerSize bannerSizeIron = ISBannerSize.SMART;

        // Exact sizes map to SDK sizes: 320x50 gives BANNER, 320x100 gives LARGE and 300x250 gives
        // RECTANGLE. Anything else, such as 728x90, falls back to SMART. A null bannerSize or null
        // width or height throws here, after bannerLoadLimit is already set.
        if(bannerSize.getWidth().intValue() == 320 && bannerSize.getHeight().intValue() == 50) {
            bannerSizeIron = ISBannerSize.BANNER;
        } else if(bannerSize.getWidth().intValue() == 320 && bannerSize.getHeight().intValue() == 100) {
            bannerSizeIron = ISBannerSize.LARGE;
        } else if(bannerSize.getWidth().intValue() == 300 && bannerSize.getHeight().intValue() == 250) {
            bannerSizeIron = ISBannerSize.RECTANGLE;
        } else {
            bannerSizeIron = ISBannerSize.SMART;
        }
        // The same Activity cast as in init applies here.
        final IronSourceBannerLayout ironSourceBanner = IronSource.createBanner((Activity)context, bannerSizeIron);

        ironSourceBanner.setBannerListener( new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                errorLog(placementId,"banner onBannerAdLoaded");
                // Only the first load callback for this ad id stores the view and notifies,
                // because bannerLoad keeps the id for good.
                if(!bannerLoad.containsKey(adId)) {
                    bannerLoad.put(adId, true);

                    saveIronSourceBannerViewByAdId(adId,ironSourceBanner);

                    if(bannerListener != null) {
                        // The layout is not handed over. The caller gets null, and showBannerAd
                        // finds the view again by ad id.
                        bannerListener.onAdLoaded(null);
                    }
                }
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {


                // A null SDK error still reports code -1 with an empty message.
                int errorCode = -1;
                String errorMsg = "";
                if(ironSourceError != null) {
                    errorCode = ironSourceError.getErrorCode();
                    errorMsg = ironSourceError.getErrorMessage();
                }

                errorLog(placementId,"banner onBannerAdLoadFailed code:" + errorCode + ",msg:" +errorMsg);
                // Clearing the limit lets the caller retry the load.
                bannerLoadLimit = false;

                if(bannerListener != null) {
                    bannerListener.onAdError(errorCode, errorMsg);
                }
            }

            @Override
            public void onBannerAdClicked() {

                errorLog(placementId,"banner onBannerAdClicked");
                if(bannerListener != null) {
                    bannerListener.onAdClick();
                }

            }

            @Override
            public void onBannerAdScreenPresented() {

                errorLog(placementId,"banner onBannerAdScreenPresented");
                if(bannerListener != null) {
                    // The SDK's screen-presented event is what this adapter reports as a banner
                    // impression.
                    bannerListener.onAdImpression();
                }
            }

            @Override
            public void onBannerAdScreenDismissed() {

                errorLog(placementId,"banner onBannerAdScreenDismissed");
            }

            @Override
            public void onBannerAdLeftApplication() {

                errorLog(placementId,"banner onBannerAdLeftApplication");
            }
        });


        errorLog(placementId,"banner load start");
        // sourceId is passed to the SDK as the placement name for this load.
        IronSource.loadBanner(ironSourceBanner,sourceId);





    }

    /**
     * Puts the stored layout for the ad's id into the container and attaches a revenue listener
     * for it. If no layout was stored, it reports -1 and frees the load limit.
     */
    @Override
    public void showBannerAd(NoxBannerView container, final BannerAd bannerAd, final OnBannerShowListener showListener) {



        final String placementId = bannerAd.getPlacementId();

        IronSourceBannerLayout ironSourceBanner = getIronSourceBannerView(bannerAd.getAdId());
        if(ironSourceBanner != null) {

            errorLog(placementId,"banner show start");
            ImpressionDataListener customImpDataListener = new ImpressionDataListener() {
                @Override
                public void onImpressionSuccess(ImpressionData impressionData) {
                    // Null impression data is reported as a paid event with a null entity.
                    // getAdPaidListener is called without a null check.
                    if(impressionData == null) {
                        errorLog(placementId,"banner onImpressionSuccess data:null");
                        bannerAd.getAdPaidListener().onPaid(null);
                        return;
                    }
                    String name = impressionData.getPlacement();
                    errorLog(placementId,"banner onImpressionSuccess for id:" + name);
                    // Only impressions whose placement name contains "Banner" or "banner" produce
                    // revenue here. A name like "DefaultInterstitial" is ignored by this listener.
                    if(name.contains("Banner") || name.contains("banner")) {
                        errorLog(placementId,"banner onImpressionSuccess s:" + impressionData.getAdUnit() + ",revenue:" + impressionData.getRevenue() + ",currency:" + impressionData.getCountry() + ",precision:" + impressionData.getPrecision());
                        // Revenue is turned into a string and the currency is always passed as
                        // "USD", whatever country the impression data holds.
                        AdRevenueEntity adRevenueEntity = createAdRevenueEntity(bannerAd,
                                String.valueOf(impressionData.getRevenue()), "USD",
                                impressionData.getPrecision(), impressionData.getAdNetwork(), impressionData.getInstanceId());
                        bannerAd.getAdPaidListener().onPaid(adRevenueEntity);
                    }
                }
            };
            errorLog(placementId,"banner show revenue listener for adId:" + bannerAd.getAdId());
            impressionListenerMap.put(bannerAd.getAdId(),customImpDataListener);
            // This stays registered until destroyBannerAd calls clearImpressionListener for this
            // ad id.
            IronSource.addImpressionDataListener(customImpDataListener);


            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The banner wraps its content and is centered horizontally. removeAllViews empties
            // the container first, so it holds only this banner.
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            container.removeAllViews();
            // Add the adView to the view hierarchy.
            container.addView(ironSourceBanner, rlp);

            if(showListener != null) {
                // This impression is reported as soon as the view is added, independently of the
                // SDK's screen-presented callback.
                showListener.onBannerImpression();
            }

        }else {
            errorLog(placementId,"banner show error,callback error");

            // No layout is stored for this ad id, so the limit is freed to let a new load start.
            bannerLoadLimit = false;

            if(showListener != null) {
                showListener.onBannerError(-1,"third source error");

            }
        }
    }

    /**
     * Works even when no layout was stored: destroying the SDK banner is skipped, but the map
     * entry and impression listener are still removed. removeIronSourceBannerView also clears
     * bannerLoadLimit.
     */
    @Override
    public void destroyBannerAd(BannerAd ad) {


        errorLog("destroy banner");
        String adId = ad.getAdId();
        IronSourceBannerLayout ironSourceBanner = getIronSourceBannerView(adId);
        if(ironSourceBanner != null) {
            IronSource.destroyBanner(ironSourceBanner);
        }
        removeIronSourceBannerView(adId);
        clearImpressionListener(adId);
    }


    private void saveIronSourceBannerViewByAdId(String adId, IronSourceBannerLayout ironSourceBannerView){
            ironSourceBannerViews.put(adId,ironSourceBannerView);
    }
    /**
     * Returns null when no layout is stored for the ad id.
     */
    private IronSourceBannerLayout getIronSourceBannerView(String adId){
        if(ironSourceBannerViews.containsKey(adId)){
            return ironSourceBannerViews.get(adId);
        }
        return null;
    }
    /**
     * Clearing the limit here is what lets a destroyed banner's slot be loaded again.
     */
    private void removeIronSourceBannerView(String adId){
      ironSourceBannerViews.remove(adId);
      bannerLoadLimit = false;
    }


    /**
     * Unregisters the ad's impression listener from the SDK, then drops the map entry. For an
     * unknown ad id it only logs.
     */
    private void clearImpressionListener(String adId) {

        errorLog("clear impressionListener for adId:" + adId);
        if(impressionListenerMap.containsKey(adId)) {
            ImpressionDataListener impressionDataListener = impressionListenerMap.get(adId);
            errorLog("clear impressionListener for adId:" + adId + ",listener:" + impressionDataListener);
            if(impressionDataListener != null) {
                errorLog("clear impressionListener for adId:" + adId + ",remove listener");
                IronSource.removeImpressionDataListener(impressionDataListener);
            }

        }
        impressionListenerMap.remove(adId);
    }

    /**
     * The SDK holds one interstitial listener, so each call replaces it. Callbacks therefore use
     * the adId and placementId of the most recent load. Unlike banners and rewarded video, no
     * limit flag blocks repeated loads.
     */
    @Override
    public void loadInterstitialAd(Context context, String placementId, String sourceId, final String adId,
                                   AdUnitEntity adSource, final OnInterstitialLoadListener interstitialListener) {

        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                errorLog(placementId,"interstitial onInterstitialAdReady");
                if(interstitialListener != null) {
                    // The caller gets null rather than an ad object. showInterstitialAd checks
                    // readiness again with the SDK.
                    interstitialListener.onInterstitialLoadSuccess(null);
                }
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {


                int errorCode = -1;
                String errorMsg = "";
                if(ironSourceError != null) {
                    errorCode = ironSourceError.getErrorCode();
                    errorMsg = ironSourceError.getErrorMessage();
                }
                errorLog(placementId,"interstitial  onInterstitialAdLoadFailed code:" + errorCode + ",msg:" +errorMsg);

                if(interstitialListener != null) {
                    interstitialListener.onInterstitialLoadFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onInterstitialAdOpened() {
                errorLog(placementId,"interstitial onInterstitialAdOpened");

            }

            @Override
            public void onInterstitialAdClosed() {
                errorLog(placementId,"interstitial  onInterstitialAdClosed");
                // The show listener comes from the inherited map that showInterstitialAd fills. It
                // is removed before the caller is notified, so a later close event for the same ad
                // id finds nothing, and the impression listener is unregistered too.
                OnInterstitialShowListener showListener = interstitialShowListeners.get(adId);
                interstitialShowListeners.remove(adId);
                clearImpressionListener(adId);
                if(showListener != null) {
                    showListener.onInterstitialClose();
                }

            }

            @Override
            public void onInterstitialAdShowSucceeded() {

                errorLog(placementId,"interstitial  onInterstitialAdShowSucceeded");

                // The listener is left in the map so that click and close events still reach it.
                OnInterstitialShowListener showListener = interstitialShowListeners.get(adId);
                if(showListener != null) {
                    showListener.onInterstitialImpression();
                }
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                int errorCode = -1;
                String errorMsg = "";
                if(ironSourceError != null) {
                    errorCode = ironSourceError.getErrorCode();
                    errorMsg = ironSourceError.getErrorMessage();
                }
                errorLog(placementId,"interstitial onInterstitialAdShowFailed code:" + errorCode + ",msg:" +errorMsg);
                // Cleanup is the same as on close, and the caller gets the error in place of
                // onInterstitialClose.
                OnInterstitialShowListener showListener = interstitialShowListeners.get(adId);
                interstitialShowListeners.remove(adId);
                clearImpressionListener(adId);
                if(showListener != null) {
                    showListener.onInterstitialError(errorCode, errorMsg);
                }
            }

            @Override
            public void onInterstitialAdClicked() {
                errorLog(placementId,"interstitial  onInterstitialAdClicked");
                OnInterstitialShowListener showListener = interstitialShowListeners.get(adId);
                if(showListener != null) {
                    showListener.onInterstitialClick();
                }
            }
        });

        errorLog(placementId,"interstitial load start");
        IronSource.loadInterstitial();

    }

    /**
     * One shared instance is created on the first rewarded load. Later loads overwrite its fields,
     * so SDK callbacks always carry the latest load's ids and listener.
     */
    CustomRewardedListener rewardedVideoListener = null;
    /**
     * Set by loadRewardedVideo. Close, show failure, showRewardedVideo finding no video,
     * isRewardedVideoAvailable returning false, and resetAdapter clear it.
     */
    private boolean rewardedVideoLimit = false;

    /**
     * Pending availability polls keyed by placement id. delayCheck keeps it at most one per
     * placement.
     */
    private Map<String, RewardAvailableRunnable> rewardAvailableRunnableMap = new HashMap<>();
    /**
     * One poll step. If a rewarded video is available, it removes itself from the map and reports
     * success. Otherwise it asks delayCheck to post it again, and delayCheck finds this same
     * instance in the map.
     */
    public class RewardAvailableRunnable implements Runnable {
        private String placementId;
        private OnRewardedVideoLoadListener listener;

        public RewardAvailableRunnable(String placementId, OnRewardedVideoLoadListener videoLoadListener) {
            this.placementId = placementId;
            this.listener = videoLoadListener;
        }

        @Override
        public void run() {

            if(IronSource.isRewardedVideoAvailable()) {
                errorLog(placementId,"reward available callback success");
                rewardAvailableRunnableMap.remove(placementId);
                if(listener != null) {
                    listener.onLoadSuccess(null);
                }
            }else {
                delayCheck(placementId, listener);
            }
        }

    }


    /**
     * Sets up the shared SDK listener, cancels any poll already pending for this placement, then
     * reports success at once or starts polling once a second until a rewarded video is available.
     */
    @Override
    public void loadRewardedVideo(Context context, String placementId, String sourceId, final String adId,
                                  AdUnitEntity adSource, OnRewardedVideoLoadListener videoLoadListener) {

        // While a rewarded load or show is outstanding, new loads fail with -3 without reaching
        // the SDK.
        if(rewardedVideoLimit) {
            if(videoLoadListener != null) {
                videoLoadListener.onLoadFailed(-3, "rewarded video has loaded");
            }
            return;
        }
        rewardedVideoLimit = true;


        if( rewardedVideoListener ==null) {
            rewardedVideoListener = new CustomRewardedListener();
        }
        rewardedVideoListener.setAdId(adId);
        rewardedVideoListener.setPlacementId(placementId);
        rewardedVideoListener.setVideoLoadListener(videoLoadListener);
        rewardedVideoListener.setSourceId(sourceId);

        // The SDK keeps only this one listener, so it is set again on every load.
        IronSource.setRewardedVideoListener(rewardedVideoListener);



        // Without this cancel, an older poll for the same placement would keep running and later
        // report to the previous load's listener. For example, loading placement "p" twice removes
        // the first poll and its map entry, so delayCheck builds a new runnable with the new
        // listener.
        if(rewardAvailableRunnableMap.containsKey(placementId)) {
            RewardAvailableRunnable availableRunnable = rewardAvailableRunnableMap.get(placementId);
            if(availableRunnable != null) {
                ironSourceHandler.removeCallbacks(availableRunnable);
            }
            rewardAvailableRunnableMap.remove(placementId);
        }
        errorLog(placementId,"reward load start");
        // When a video is already available, success is reported right away and no poll is posted.
        // The limit stays set until close, show failure or an availability check clears it.
        if(IronSource.isRewardedVideoAvailable()) {

            errorLog(placementId,"reward available callback success");
            if(videoLoadListener != null) {
                videoLoadListener.onLoadSuccess(null);
            }
        }else {
            delayCheck(placementId, videoLoadListener);
        }

    }



    // Polls rewarded video availability once per second until it becomes available.
    public void delayCheck(String placementId, OnRewardedVideoLoadListener listener){

        // A runnable already in the map for this placement is reused together with the listener it
        // captured. That is how a poll re-posts itself without creating new objects.
        RewardAvailableRunnable availableRunnable = null;
        if(rewardAvailableRunnableMap.containsKey(placementId)) {
            availableRunnable = rewardAvailableRunnableMap.get(placementId);
        }
        if(availableRunnable == null) {
            availableRunnable = new RewardAvailableRunnable(placementId, listener);
            rewardAvailableRunnableMap.put(placementId, availableRunnable);
        }
        // The runnable runs one second later on the main looper. It keeps re-posting until
        // availability turns true or a new load for the placement removes it, with no cap on the
        // number of tries.
        ironSourceHandler.postDelayed(availableRunnable, 1 * 1000);

    }



    /**
     * Bridges the SDK's single rewarded video listener to the show listener stored by ad id. It
     * reads the inherited videoShowListeners map at each event, so events before showRewardedVideo
     * stores a listener go nowhere.
     */
    public class CustomRewardedListener implements RewardedVideoListener {


        String adId = "";
        String placementId = "";
        String sourceId = "";
        String appId = "";

        OnRewardedVideoLoadListener listener = null;

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }


        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setVideoLoadListener(OnRewardedVideoLoadListener listener) {
            this.listener = listener;
        }

        // Invoked when the RewardedVideo ad view has opened.
        @Override
        public void onRewardedVideoAdOpened() {


            errorLog(placementId,"reward onRewardedVideoAdOpened");
            // The SDK's opened event is what this adapter reports as video start.
            OnAdapterVideoShowListener showListener = videoShowListeners.get(adId);
            if(showListener != null) {
                showListener.onVideoStart();
            }
        }
        @Override
        public void onRewardedVideoAdClosed() {

            errorLog(placementId,"reward onRewardedVideoAdClosed");

            // Close clears the load limit, drops the show listener and unregisters the impression
            // listener before notifying. A repeated close for the same ad id therefore notifies no
            // one.
            rewardedVideoLimit = false;
            OnAdapterVideoShowListener showListener = videoShowListeners.get(adId);
            videoShowListeners.remove(adId);

            clearImpressionListener(adId);

            if(showListener != null) {
                showListener.onVideoClose();
            }
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {

            // Availability changes are only logged. Load success comes from the polling runnable.
            errorLog(placementId,"reward onRewardedVideoAvailabilityChanged:" + available);
        }

        @Override
        public void onRewardedVideoAdStarted() {

            errorLog(placementId,"reward onRewardedVideoAdStarted");
        }

        @Override
        public void onRewardedVideoAdEnded() {

            errorLog(placementId,"reward onRewardedVideoAdEnded");
            // The listener stays in the map so that the reward and close events that follow can
            // still use it.
            OnAdapterVideoShowListener showListener = videoShowListeners.get(adId);
            if(showListener != null) {
                showListener.onVideoFinish();
            }
        }

        // Invoked when the user should be rewarded.
        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            errorLog(placementId,"reward onRewardedVideoAdRewarded");
            OnAdapterVideoShowListener showListener = videoShowListeners.get(adId);
            if(showListener != null) {
                // The reward amount is passed as a string: an amount of 10 gives "10", and a null
                // placement gives "0". placementId is the adapter's own id, not the SDK placement.
                showListener.onVideoRewarded(String.valueOf(placement != null ? placement.getRewardAmount() : 0), placementId);
            }
        }

        // Indicates that the ad has failed to be displayed to the user.
        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {


            int errorCode = -1;
            String errorMsg = "";
            if(ironSourceError != null) {
                errorCode = ironSourceError.getErrorCode();
                errorMsg = ironSourceError.getErrorMessage();
            }
            errorLog(placementId,"reward onRewardedVideoAdShowFailed code:" + errorCode + ",msg:" +errorMsg);
            // Releases the load limit, and the show and impression listeners as on close, before
            // onVideoError is called.
            rewardedVideoLimit = false;
            OnAdapterVideoShowListener showListener = videoShowListeners.get(adId);
            videoShowListeners.remove(adId);
            clearImpressionListener(adId);
            if(showListener != null) {
                showListener.onVideoError(errorCode, errorMsg);
            }
        }

        // Invoked when the video ad was clicked.
        @Override
        public void onRewardedVideoAdClicked(Placement placement) {

            errorLog(placementId,"reward onRewardedVideoAdClicked");
            // The click is forwarded to the current show listener without removing it.
            OnAdapterVideoShowListener showListener = videoShowListeners.get(adId);
            if(showListener != null) {
                showListener.onVideoClick();
            }
        }
    }

    /**
     * If the SDK reports a rewarded video available, registers a revenue listener and the show
     * listener under the ad id and starts the show. Otherwise it frees the limit and reports an
     * error.
     */
    @Override
    public void showRewardedVideo(final Context context,final RewardedVideoAd rewardedVideoAd,final OnAdapterVideoShowListener videoShowListener) {

        final String adId = rewardedVideoAd.getAdId();
        final String placementId = rewardedVideoAd.getPlacementId();
        if (IronSource.isRewardedVideoAvailable()) {
            errorLog(placementId,"reward show start");

            ImpressionDataListener customImpDataListener = new ImpressionDataListener() {
                @Override
                public void onImpressionSuccess(ImpressionData impressionData) {
                    if(impressionData == null) {
                        errorLog(placementId,"reward onImpressionSuccess data:null");
                        rewardedVideoAd.getAdPaidListener().onPaid(null);
                        return;
                    }
                    String name = impressionData.getPlacement();
                    errorLog(placementId,"reward onImpressionSuccess for id:" + name);
                    // Only impressions whose placement name contains "Reward" or "reward" produce
                    // revenue through this listener.
                    if(name.contains("Reward") || name.contains("reward")) {
                        errorLog(placementId,"reward onImpressionSuccess s:" + impressionData.getAdUnit() + ",revenue:" + impressionData.getRevenue() + ",currency:" + impressionData.getCountry() + ",precision:" + impressionData.getPrecision());
                        // As with banners, the revenue is passed as a string and the currency is
                        // fixed at "USD".
                        AdRevenueEntity adRevenueEntity = createAdRevenueEntity(rewardedVideoAd,
                                String.valueOf(impressionData.getRevenue()), "USD",
                                impressionData.getPrecision(), impressionData.getAdNetwork(), impressionData.getInstanceId());
                        rewardedVideoAd.getAdPaidListener().onPaid(adRevenueEntity);
                    }
                }
            };
            errorLog(placementId,"rewarded video show revenue listener for adId:" + rewardedVideoAd.getAdId());
            impressionListenerMap.put(rewardedVideoAd.getAdId(),customImpDataListener);
            IronSource.addImpressionDataListener(customImpDataListener);


            // The show listener is stored before showRewardedVideo, so SDK events raised from then
            // on find it.
            videoShowListeners.put(adId,videoShowListener);
            IronSource.showRewardedVideo();

        }else {

            // With nothing to show, the limit is cleared so a fresh load can start. The inherited
            // availability listener, if set, is told this placement is unavailable, and the caller
            // receives -1.
            rewardedVideoLimit = false;
            errorLog(placementId,"reward show error,callback error");
            if(availableListener != null) {
                availableListener.onVideoPlacementAvailableListener(placementId, false);
            }
            if(videoShowListener != null) {
                videoShowListener.onVideoError(-1,"third source error");

            }
        }
    }

    /**
     * Follows the same pattern as showRewardedVideo but checks interstitial readiness. The show
     * listener is removed later by the close or show-failed callbacks installed in
     * loadInterstitialAd.
     */
    @Override
    public void showInterstitialAd(Context context, final InterstitialAd interstitialAd, final OnInterstitialShowListener interstitialListener) {

        final String adId = interstitialAd.getAdId();
        final String placementId = interstitialAd.getPlacementId();
        if (IronSource.isInterstitialReady()) {
            errorLog(placementId,"interstitial show start");

            ImpressionDataListener customImpDataListener = new ImpressionDataListener() {
                @Override
                public void onImpressionSuccess(ImpressionData impressionData) {

                    if(impressionData == null) {
                        errorLog(placementId,"interstitial onImpressionSuccess data:null");
                        interstitialAd.getAdPaidListener().onPaid(null);
                        return;
                    }
                    String name = impressionData.getPlacement();
                    errorLog(placementId,"interstitial onImpressionSuccess for id:" + name);
                    // The match is case-sensitive, so only placement names containing
                    // "Interstitial" produce revenue here.
                    if(name.contains("Interstitial")) {
                        errorLog(placementId,"interstitial onImpressionSuccess s:" + impressionData.getAdUnit() + ",revenue:" + impressionData.getRevenue() + ",currency:" + impressionData.getCountry() + ",precision:" + impressionData.getPrecision());
                        AdRevenueEntity adRevenueEntity = createAdRevenueEntity(interstitialAd,
                                String.valueOf(impressionData.getRevenue()), "USD",
                                impressionData.getPrecision(), impressionData.getAdNetwork(), impressionData.getInstanceId());
                        interstitialAd.getAdPaidListener().onPaid(adRevenueEntity);
                    }
                }
            };
            errorLog(placementId,"interstitial show revenue listener for adId:" + interstitialAd.getAdId());
            impressionListenerMap.put(interstitialAd.getAdId(),customImpDataListener);
            IronSource.addImpressionDataListener(customImpDataListener);


            // Stored before showInterstitial, so the SDK's interstitial callbacks can look it up
            // by ad id.
            interstitialShowListeners.put(adId,interstitialListener);
            IronSource.showInterstitial();
        }else {

            // No impression listener is registered on this path, so there is nothing to clear.
            errorLog(placementId,"interstitial show error,callback error");
            if(interstitialListener != null) {
                interstitialListener.onInterstitialError(-1,"third source error");

            }
        }
    }

    /**
     * callerId is not used, because the SDK is asked about rewarded video in general.
     */
    @Override
    public boolean isRewardedVideoAvailable(String callerId) {
       boolean isAvailable = IronSource.isRewardedVideoAvailable();
       // A false result clears the load limit, so a later loadRewardedVideo is not rejected with
       // -3.
       if(!isAvailable) {
           rewardedVideoLimit = false;
       }
       return  isAvailable;
    }

    @Override
    public boolean isInterstitialAvailable(String callerId) {
        // Same global SDK check as showInterstitialAd, and it changes no state.
        return IronSource.isInterstitialReady();
    }

    @Override
    public String getMediationSDKVersion() {
        // Reports the version of the linked IronSource SDK, as given by IronSourceUtils.
        return IronSourceUtils.getSDKVersion();
    }

    /**
     * Clears both load limits only. Pending availability polls, stored banners and impression
     * listeners are left as they are.
     */
    @Override
    public void resetAdapter() {
        bannerLoadLimit = false;
        rewardedVideoLimit = false;
    }

    @Override
    public String getAdapterVersion() {
        // A fixed string, separate from the SDK version that getMediationSDKVersion returns.
        return "7.1.10.1.7";
    }
}
