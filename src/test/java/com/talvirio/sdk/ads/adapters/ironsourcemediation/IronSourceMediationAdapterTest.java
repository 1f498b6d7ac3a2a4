/*
 * Exercises the IronSource mediation adapter end to end under Robolectric for banners,
 * interstitials and rewarded video. Each test starts from setUp: a resumed activity whose content
 * view is a NoxBannerView, and an adapter set up by name and initialized with one AdUnitEntity.
 * The assertions expect callbacks from listeners made by calls.of to be recorded as text in
 * calls.calls. Lines under the IronSource log tag show which key init used, which banner size was
 * created and which activity lifecycle events were forwarded. Results arrive through the main
 * looper, so tests call idle() or idle the looper past REWARDED_VIDEO_DELAY_MS before asserting.
 */
package com.talvirio.sdk.ads.adapters.ironsourcemediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Calls.idle;

import android.app.Activity;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.ironsource.sdk.controller.ControllerActivity;
import com.talvirio.sdk.ads.banner.ui.NoxBannerView;
import com.talvirio.sdk.ads.entity.BannerAd;
import com.talvirio.sdk.ads.entity.InterstitialAd;
import com.talvirio.sdk.ads.entity.RewardedVideoAd;
import com.talvirio.sdk.ads.listener.OnBannerAdListener;
import com.talvirio.sdk.ads.listener.OnInterstitialLoadListener;
import com.talvirio.sdk.ads.listener.OnInterstitialShowListener;
import com.talvirio.sdk.ads.listener.OnRewardedVideoLoadListener;
import com.talvirio.sdk.ads.mediation.OnAdapterInitListener;
import com.talvirio.sdk.ads.mediation.OnAdapterVideoShowListener;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.export.entity.AdSize;
import com.talvirio.sdk.export.listener.OnAdPaidListener;
import com.talvirio.sdk.export.listener.OnBannerShowListener;
import com.talvirio.sdk.export.listener.OnVideoPlacementAvailableListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import testutil.Calls;

@RunWith(RobolectricTestRunner.class)
public class IronSourceMediationAdapterTest {
    /**
     * Passed to every init and load; its network app id, app-key, shows up in the IronSource log
     * as the init app key.
     */
    private final AdUnitEntity unit = new AdUnitEntity("app-key");
    private final Calls calls = new Calls();
    private Activity activity;
    /**
     * Made the activity's content view, so a shown banner has an attached parent; the banner view
     * becomes its child 0.
     */
    private NoxBannerView container;
    private IronSourceMediationAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new NoxBannerView(activity);
        activity.setContentView(container);
        // Initialized right away with an availability listener recording into calls. That listener
        // is what later reports onVideoPlacementAvailableListener[r, false].
        adapter = IronSourceMediationAdapter.setupAdapter("IronSourceMediation");
        adapter.initAdapter(activity, unit, calls.of(OnVideoPlacementAvailableListener.class));
    }

    /**
     * Returns only message text, in log order; ShadowLog keeps lines for the whole test, including
     * those from setUp.
     */
    private static List<String> ironSourceLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IronSource")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * idle() is called right after the load so its callback is recorded before the test goes on.
     */
    private void loadBanner(String adId, AdSize size) {
        adapter.loadBannerAd(activity, "p", "HomeBanner", adId, unit, size, calls.of(OnBannerAdListener.class));
        idle();
    }

    /**
     * Init from setUp logged the unit's app id. initAdapterForResult with another unit starts
     * again under its key and reports onInitSuccess to its own listener, apart from calls.
     */
    @Test
    public void initStartsIronSourceWithTheUnitsAppId() {
        assertTrue(ironSourceLog().contains("init appKey=app-key"));
        Calls result = new Calls();
        adapter.initAdapterForResult(activity, new AdUnitEntity("other-key"), result.of(OnAdapterInitListener.class));
        assertTrue(ironSourceLog().contains("init appKey=other-key"));
        assertEquals(Collections.singletonList("onInitSuccess"), result.calls);
    }

    /**
     * Pausing a plain activity logs both onResume and onPause with its class name.
     * ControllerActivity, which shares the name of IronSource's own activity, produces no line at
     * all.
     */
    @Test
    public void lifecycleIsForwardedExceptForIronSourcesOwnActivity() {
        Robolectric.buildActivity(Activity.class).setup().pause();
        Robolectric.buildActivity(ControllerActivity.class).setup().pause();
        List<String> log = ironSourceLog();
        assertTrue(log.contains("onResume android.app.Activity"));
        assertTrue(log.contains("onPause android.app.Activity"));
        assertFalse(log.toString().contains("ControllerActivity"));
    }

    /**
     * A second load of banner-1 is refused with -3 banner has loaded. Showing then gives the show
     * listener's impression, the load listener's onAdImpression, a paid event of 5.0E-4 USD and,
     * after child 0 is clicked, onAdClick.
     */
    @Test
    public void bannerLoadsShowsPaysAndIsDestroyed() {
        loadBanner("banner-1", new AdSize(320, 50));
        adapter.loadBannerAd(activity, "p", "HomeBanner", "banner-1", unit, new AdSize(320, 50), calls.of(OnBannerAdListener.class));
        BannerAd ad = new BannerAd("p", "banner-1", calls.of(OnAdPaidListener.class));
        adapter.showBannerAd(container, ad, calls.of(OnBannerShowListener.class));
        idle();
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("onAdLoaded[null]", "onAdError[-3, banner has loaded]", "onBannerImpression",
                "onAdImpression"), calls.calls.subList(0, 4));
        assertTrue(calls.calls.get(4), calls.calls.get(4).startsWith("onPaid[AdRevenueEntity{placementId=p, adId=banner-1, revenue=5.0E-4 USD"));
        assertEquals("onAdClick", calls.calls.get(5));

        // Destroying removes the view, so the container is empty and a later show of the same ad
        // fails with -1 third source error.
        adapter.destroyBannerAd(ad);
        assertEquals(0, container.getChildCount());
        calls.calls.clear();
        adapter.showBannerAd(container, ad, calls.of(OnBannerShowListener.class));
        assertEquals(Collections.singletonList("onBannerError[-1, third source error]"), calls.calls);
    }

    /**
     * Each size loads under its own id with resetAdapter in between, so no load is refused as
     * already loaded. The expected log maps 320x50 to BANNER, 320x100 to LARGE, 300x250 to
     * RECTANGLE and 320x250 to SMART.
     */
    @Test
    public void bannerSizesMapToIronSourceSizes() {
        AdSize[] sizes = {new AdSize(320, 50), new AdSize(320, 100), new AdSize(300, 250), new AdSize(320, 250)};
        for (AdSize size : sizes) {
            // The id joins height and width, for example b50320 for 320x50.
            loadBanner("b" + size.getHeight() + size.getWidth(), size);
            adapter.resetAdapter();
        }
        List<String> created = new ArrayList<>(ironSourceLog());
        created.removeIf(line -> !line.startsWith("createBanner"));
        assertEquals(Arrays.asList("createBanner BANNER", "createBanner LARGE", "createBanner RECTANGLE", "createBanner SMART"), created);
        assertTrue(calls.calls.stream().allMatch(c -> c.equals("onAdLoaded[null]")));
    }

    /**
     * Only the paid listener of the ad being shown may hear an impression's revenue. A banner's
     * listener stays registered while an interstitial is shown, and the interstitial reports 0.005
     * USD to its own listener.
     */
    @Test
    public void interstitialLoadsShowsAndPaysOnlyItsOwnRevenue() {
        loadBanner("banner-2", new AdSize(320, 50));
        Calls bannerPaid = new Calls();
        // A null show listener is accepted; the banner's paid listener still records exactly one
        // impression.
        adapter.showBannerAd(container, new BannerAd("p", "banner-2", bannerPaid.of(OnAdPaidListener.class)), null);
        idle();
        assertEquals(1, bannerPaid.calls.size());

        Calls inter = new Calls();
        // Showing before any load fails at once with -1 and no paid event.
        adapter.showInterstitialAd(activity, new InterstitialAd("i", "inter-0", inter.of(OnAdPaidListener.class)),
                inter.of(OnInterstitialShowListener.class));
        assertEquals(Collections.singletonList("onInterstitialError[-1, third source error]"), inter.calls);
        inter.calls.clear();

        adapter.loadInterstitialAd(activity, "i", "DefaultInterstitial", "inter-1", unit, inter.of(OnInterstitialLoadListener.class));
        idle();
        assertTrue(adapter.isInterstitialAvailable("i"));
        adapter.showInterstitialAd(activity, new InterstitialAd("i", "inter-1", inter.of(OnAdPaidListener.class)),
                inter.of(OnInterstitialShowListener.class));
        idle();
        // Showing consumes the interstitial, so availability turns false.
        assertFalse(adapter.isInterstitialAvailable("i"));
        assertEquals(Arrays.asList("onInterstitialLoadSuccess[null]", "onInterstitialImpression"), inter.calls.subList(0, 2));
        assertTrue(inter.calls.get(2).startsWith("onPaid[AdRevenueEntity{placementId=i, adId=inter-1, revenue=0.005 USD"));
        assertEquals(Arrays.asList("onInterstitialClose"), inter.calls.subList(3, inter.calls.size()));
        // the banner's revenue listener saw the interstitial's impression and ignored it
        assertEquals(1, bannerPaid.calls.size());
    }

    /**
     * Two loads for placement r: the second is refused at once with -3 while the first is pending.
     * Success comes only after REWARDED_VIDEO_DELAY_MS, so the looper is idled 1000 ms past it.
     * The show then reports start, 0.01 USD paid, finish, onVideoRewarded[10, r] and close, in
     * that order.
     */
    @Test
    public void rewardedVideoLoadsOnceAvailableAndRewards() {
        adapter.loadRewardedVideo(activity, "r", "DefaultRewardedVideo", "video-1", unit, calls.of(OnRewardedVideoLoadListener.class));
        adapter.loadRewardedVideo(activity, "r", "DefaultRewardedVideo", "video-2", unit, calls.of(OnRewardedVideoLoadListener.class));
        assertEquals(Collections.singletonList("onLoadFailed[-3, rewarded video has loaded]"), calls.calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IronSource.REWARDED_VIDEO_DELAY_MS + 1000));
        assertEquals("onLoadSuccess[null]", calls.calls.get(1));
        assertTrue(adapter.isRewardedVideoAvailable("r"));

        calls.calls.clear();
        adapter.showRewardedVideo(activity, new RewardedVideoAd("r", "video-1", calls.of(OnAdPaidListener.class)),
                calls.of(OnAdapterVideoShowListener.class));
        idle();
        assertEquals("onVideoStart", calls.calls.get(0));
        assertTrue(calls.calls.get(1).startsWith("onPaid[AdRevenueEntity{placementId=r, adId=video-1, revenue=0.01 USD"));
        assertEquals(Arrays.asList("onVideoFinish", "onVideoRewarded[10, r]", "onVideoClose"), calls.calls.subList(2, 5));
    }

    /**
     * With nothing loaded, the show first tells the availability listener from setUp that r is
     * unavailable, then fails the show listener with -1.
     */
    @Test
    public void rewardedShowWithNoVideoReportsThePlacementUnavailable() {
        assertFalse(adapter.isRewardedVideoAvailable("r"));
        adapter.showRewardedVideo(activity, new RewardedVideoAd("r", "video-3", calls.of(OnAdPaidListener.class)),
                calls.of(OnAdapterVideoShowListener.class));
        assertEquals(Arrays.asList("onVideoPlacementAvailableListener[r, false]", "onVideoError[-1, third source error]"),
                calls.calls);
    }

    /**
     * Both ads are loaded and the wait runs past the video delay. Pausing a newly built activity
     * leaves none in front, so both shows fail with 509 and a message naming the ad type. A failed
     * show does not consume the ad, so inter-2 and video-6 show in full after resume.
     */
    @Test
    public void showFailuresReachTheShowListenerAndReleaseTheRevenueListener() {
        adapter.loadInterstitialAd(activity, "i", "DefaultInterstitial", "inter-2", unit, calls.of(OnInterstitialLoadListener.class));
        adapter.loadRewardedVideo(activity, "r", "DefaultRewardedVideo", "video-6", unit, calls.of(OnRewardedVideoLoadListener.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IronSource.REWARDED_VIDEO_DELAY_MS + 1000));
        // The activity controller is kept so the same activity can be resumed later.
        ActivityController<Activity> inFront = Robolectric.buildActivity(Activity.class).setup().pause();
        Calls failed = new Calls();
        adapter.showInterstitialAd(activity, new InterstitialAd("i", "inter-2", failed.of(OnAdPaidListener.class)),
                failed.of(OnInterstitialShowListener.class));
        adapter.showRewardedVideo(activity, new RewardedVideoAd("r", "video-6", failed.of(OnAdPaidListener.class)),
                failed.of(OnAdapterVideoShowListener.class));
        idle();
        assertEquals(Arrays.asList("onInterstitialError[509, no activity in front to show the interstitial in]",
                "onVideoError[509, no activity in front to show the rewarded video in]"), failed.calls);

        // shown once the app is back in front: the failed shows' listeners hear nothing of it
        failed.calls.clear();
        inFront.resume();
        adapter.showInterstitialAd(activity, new InterstitialAd("i", "inter-2", calls.of(OnAdPaidListener.class)),
                calls.of(OnInterstitialShowListener.class));
        adapter.showRewardedVideo(activity, new RewardedVideoAd("r", "video-6", calls.of(OnAdPaidListener.class)),
                calls.of(OnAdapterVideoShowListener.class));
        idle();
        assertTrue(calls.calls.contains("onInterstitialClose") && calls.calls.contains("onVideoClose"));
        assertEquals(Collections.emptyList(), failed.calls);
    }

    /**
     * resetAdapter clears the banner load limit, so banner-4 loads after banner-3. video-4 is
     * checked before its delay has passed and reads unavailable; video-5 is then not refused with
     * -3. Only the two banner loads call back because the looper is never idled past the video
     * delay. The adapter version is a fixed string, while the mediation version must match
     * IronSourceUtils.getSDKVersion().
     */
    @Test
    public void resetAndAnUnavailableVideoReleaseTheLoadLimitsAndVersionsAreReported() {
        loadBanner("banner-3", new AdSize(320, 50));
        adapter.resetAdapter();
        loadBanner("banner-4", new AdSize(320, 50));
        adapter.loadRewardedVideo(activity, "r", "DefaultRewardedVideo", "video-4", unit, calls.of(OnRewardedVideoLoadListener.class));
        assertFalse(adapter.isRewardedVideoAvailable("r"));
        adapter.loadRewardedVideo(activity, "r", "DefaultRewardedVideo", "video-5", unit, calls.of(OnRewardedVideoLoadListener.class));
        assertEquals(Arrays.asList("onAdLoaded[null]", "onAdLoaded[null]"), calls.calls);
        assertEquals("7.1.10.1.7", adapter.getAdapterVersion());
        assertEquals(IronSourceUtils.getSDKVersion(), adapter.getMediationSDKVersion());
    }
}
