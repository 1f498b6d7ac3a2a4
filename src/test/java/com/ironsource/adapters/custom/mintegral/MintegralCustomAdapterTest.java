/*
 * Drives the Mintegral custom adapter and its interstitial, banner and rewarded-video classes
 * under Robolectric, checking the exact order of listener callbacks. The assertions expect each
 * callback made to a listener from calls.of to appear in calls.calls as text such as
 * onAdLoadFailed[-1, sdk not started]. SDK start-up is shared across adapter instances: the
 * interstitial fails before any init and loads after a separate adapter has initialized. Log lines
 * captured by ShadowLog under the MBridgeSDK and MBInterstitialHandler tags show how often the SDK
 * started and which ids a load used.
 */
package com.ironsource.adapters.custom.mintegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import testutil.Calls;

@RunWith(RobolectricTestRunner.class)
public class MintegralCustomAdapterTest {
    /**
     * Ad unit value holding a JSON object with both ids. A load needs both; the interstitial test
     * finds them echoed in the MBInterstitialHandler log.
     */
    private static final String IDS = "{\"placementId\":\"290001\",\"adUnitId\":\"1290001\"}";
    /**
     * setup() drives the activity to resumed. JUnit builds a new test object per method, so each
     * test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Calls calls = new Calls();

    /**
     * Pairs consecutive arguments as key and value, for example ("appId", "12345") becomes one
     * entry; an odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static AdData adData(String... keysAndValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new AdData(values);
    }

    /**
     * Always passes appId 12345, so only the apiKey varies between calls; an empty one is refused
     * as a params error until the SDK has started.
     */
    private void init(MintegralCustomAdapter adapter, String apiKey) {
        adapter.init(adData("appId", "12345", "apiKey", apiKey), activity, calls.of(NetworkInitializationListener.class));
    }

    /**
     * Order matters. An empty apiKey and then a missing appId both fail, a good key succeeds, and
     * a later empty key still reports success, so once started the adapter no longer checks its
     * params. The single MBridgeSDK log line shows the SDK itself started only once.
     */
    @Test
    public void initStartsTheSdkOnceAndFailsWithoutItsParams() {
        MintegralCustomAdapter adapter = new MintegralCustomAdapter();
        init(adapter, "");
        adapter.init(adData("apiKey", "key"), activity, calls.of(NetworkInitializationListener.class));
        init(adapter, "key");
        init(adapter, "");
        assertEquals(Arrays.asList("onInitFailed[-1, init params error]", "onInitFailed[-1, init params error]",
                "onInitSuccess", "onInitSuccess"), calls.calls);
        assertEquals(1, ShadowLog.getLogsForTag("MBridgeSDK").size());
    }

    /**
     * A load before any init fails with sdk not started and leaves nothing available. After
     * another adapter instance initializes, the same interstitial object loads, so the started
     * state is not tied to the adapter object.
     */
    @Test
    public void interstitialLoadsAfterTheSdkStartedAndShowsOnce() {
        MintegralCustomInterstitial interstitial = new MintegralCustomInterstitial(new NetworkSettings());
        AdData ad = adData("adUnitId", IDS);
        interstitial.loadAd(ad, activity, calls.of(InterstitialAdListener.class));
        assertEquals(Collections.singletonList("onAdLoadFailed[-1, sdk not started]"), calls.calls);
        assertFalse(interstitial.isAdAvailable(ad));

        // Cleared so that the second half's expected list starts with the init callback.
        calls.calls.clear();
        init(new MintegralCustomAdapter(), "key");
        interstitial.loadAd(ad, activity, calls.of(InterstitialAdListener.class));
        assertTrue(interstitial.isAdAvailable(ad));
        // The first show consumes the ad: availability drops to false, and the second show adds no
        // callback at all, not even a failure.
        interstitial.showAd(ad, calls.of(InterstitialAdListener.class));
        assertFalse(interstitial.isAdAvailable(ad));
        interstitial.showAd(ad, calls.of(InterstitialAdListener.class));
        assertEquals(Arrays.asList("onInitSuccess", "onAdLoadSuccess", "onAdShowSuccess", "onAdClosed"), calls.calls);
        assertTrue(ShadowLog.getLogsForTag("MBInterstitialHandler").get(0).msg.contains("placementId=290001, unitId=1290001"));
    }

    /**
     * Runs after a successful init, so both failures come from the ad unit value. A bare id that
     * is not JSON, and a JSON object without adUnitId, each fail with params error.
     */
    @Test
    public void loadParamsThatAreNoJsonOrLackAnIdFail() {
        init(new MintegralCustomAdapter(), "key");
        MintegralCustomInterstitial interstitial = new MintegralCustomInterstitial(new NetworkSettings());
        interstitial.loadAd(adData("adUnitId", "290001"), activity, calls.of(InterstitialAdListener.class));
        interstitial.loadAd(adData("adUnitId", "{\"placementId\":\"290001\"}"), activity, calls.of(InterstitialAdListener.class));
        assertEquals(Arrays.asList("onInitSuccess", "onAdLoadFailed[-1, params error]", "onAdLoadFailed[-1, params error]"),
                calls.calls);
    }

    /**
     * Banner and rewarded video accept load and show calls but never reach the listener and never
     * report an ad; only the init callback is recorded.
     */
    @Test
    public void bannerAndRewardedVideoNeverHaveAnAd() {
        init(new MintegralCustomAdapter(), "key");
        AdData ad = adData("adUnitId", IDS);
        MintegralCustomBanner banner = new MintegralCustomBanner(IronSource.AD_UNIT.BANNER, new NetworkSettings());
        MintegralCustomRewardedVideo video = new MintegralCustomRewardedVideo(IronSource.AD_UNIT.REWARDED_VIDEO, new NetworkSettings());
        banner.loadAd(ad, activity, calls.of(InterstitialAdListener.class));
        video.loadAd(ad, activity, calls.of(InterstitialAdListener.class));
        banner.showAd(ad, calls.of(InterstitialAdListener.class));
        video.showAd(ad, calls.of(InterstitialAdListener.class));
        assertFalse(banner.isAdAvailable(ad) || video.isAdAvailable(ad));
        assertEquals(Collections.singletonList("onInitSuccess"), calls.calls);
    }
}
