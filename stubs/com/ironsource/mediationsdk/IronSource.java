// Stand-in for the IronSource SDK (an ad service that is not rebuilt here): the calls the adapters make,
// answered on the main looper as the SDK would, and logged with android.util.Log.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.ArrayList;
import java.util.List;

public class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL, REWARDED_VIDEO }

    private static final String TAG = "IronSource";
    /** How long after init, and after each show, a rewarded video takes to become available. */
    public static final long REWARDED_VIDEO_DELAY_MS = 3000;

    private static boolean initialized;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    /** The activity in front, where full-screen ads show; null while the app is paused. */
    private static Activity resumedActivity;
    private static final List<ImpressionDataListener> impressionDataListeners = new ArrayList<>();

    /** Starts a session: nothing is ready until it is loaded, and a rewarded video comes after a delay. */
    public static void init(Activity activity, String appKey) {
        Log.i(TAG, "init appKey=" + appKey);
        initialized = true;
        resumedActivity = activity;
        interstitialReady = false;
        rewardedVideoAvailable = false;
        makeRewardedVideoAvailableLater();
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getName());
        resumedActivity = activity;
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getName());
        resumedActivity = null;
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        Log.i(TAG, "createBanner " + size);
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner, final String placementName) {
        Log.i(TAG, "loadBanner " + placementName);
        post(new Runnable() {
            @Override
            public void run() {
                if (banner.getBannerListener() == null) {
                    return;
                }
                if (initialized) {
                    banner.setLoadedPlacement(placementName);
                    banner.getBannerListener().onBannerAdLoaded();
                } else {
                    banner.getBannerListener().onBannerAdLoadFailed(notInitialized());
                }
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        Log.i(TAG, "destroyBanner");
        banner.setLoadedPlacement(null);
        banner.setBannerListener(null);
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionDataListeners.add(listener);
    }

    public static void removeImpressionDataListener(ImpressionDataListener listener) {
        impressionDataListeners.remove(listener);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * In this stub the ad is ready on the next main looper turn whenever init has run, where the
     * real SDK fetches an ad over the network.
     */
    public static void loadInterstitial() {
        Log.i(TAG, "loadInterstitial");
        final InterstitialListener listener = interstitialListener;
        post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    listener.onInterstitialAdLoadFailed(notInitialized());
                    return;
                }
                interstitialReady = true;
                listener.onInterstitialAdReady();
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * Here the ad opens, reports its impression and closes in one turn with no screen shown, while
     * in the real SDK the close comes only when the user dismisses the ad.
     */
    public static void showInterstitial() {
        Log.i(TAG, "showInterstitial");
        final InterstitialListener listener = interstitialListener;
        final String error = showError(interstitialReady, "interstitial");
        if (error == null) {
            interstitialReady = false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onInterstitialAdShowFailed(new IronSourceError(509, error));
                    return;
                }
                listener.onInterstitialAdOpened();
                listener.onInterstitialAdShowSucceeded();
                // The revenue is a fixed figure here, not one reported by a network.
                impression("DefaultInterstitial", "interstitial", 0.005);
                listener.onInterstitialAdClosed();
            }
        });
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    /**
     * The whole flow, reward included, runs at once with no video played, whereas in the real SDK
     * the reward and the close follow the user watching and closing the video.
     */
    public static void showRewardedVideo() {
        Log.i(TAG, "showRewardedVideo");
        final RewardedVideoListener listener = rewardedVideoListener;
        final String error = showError(rewardedVideoAvailable, "rewarded video");
        if (error == null) {
            rewardedVideoAvailable = false;
            makeRewardedVideoAvailableLater();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onRewardedVideoAdShowFailed(new IronSourceError(509, error));
                    return;
                }
                listener.onRewardedVideoAvailabilityChanged(false);
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoAdStarted();
                impression("DefaultRewardedVideo", "rewarded_video", 0.01);
                listener.onRewardedVideoAdEnded();
                listener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo", 10));
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    /** Why an ad can't be shown now, or null: it must be ready, and shown in the activity in front. */
    private static String showError(boolean ready, String ad) {
        if (!ready) {
            return "no " + ad + " to show";
        }
        return resumedActivity == null ? "no activity in front to show the " + ad + " in" : null;
    }

    /**
     * A fixed delay in this stub, where in the real SDK availability follows the network's own
     * loading.
     */
    private static void makeRewardedVideoAvailableLater() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAvailable = true;
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
                }
            }
        }, REWARDED_VIDEO_DELAY_MS);
    }

    /** Sends the impression of a shown ad to every impression data listener. */
    static void impression(String placement, String adUnit, double revenue) {
        Log.i(TAG, "impression " + placement);
        ImpressionData data = new ImpressionData(placement, adUnit, revenue);
        for (ImpressionDataListener listener : new ArrayList<>(impressionDataListeners)) {
            listener.onImpressionSuccess(data);
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static IronSourceError notInitialized() {
        return new IronSourceError(508, "init() was not called");
    }
}
