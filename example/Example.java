/*
 * Robolectric tests that drive the SDK end to end and print what happens to standard output. The
 * config test starts a ConfigServer and asks a ConfigRequestContext to update three placements,
 * one at a time. For each it waits for the callback by idling the main looper, then prints the
 * stored config and the saved capping; afterwards it prints a request payload and AdSource name
 * and flag lookups. The mediation tests take the IronSource adapter through banner, interstitial
 * and rewarded video, and the Mintegral custom adapters through init, load and show. Every
 * listener is a proxy built by printing, so each callback shows up as a labelled line.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.ironsource.adapters.custom.mintegral.MintegralCustomAdapter;
import com.ironsource.adapters.custom.mintegral.MintegralCustomBanner;
import com.ironsource.adapters.custom.mintegral.MintegralCustomInterstitial;
import com.ironsource.adapters.custom.mintegral.MintegralCustomRewardedVideo;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.c.a_2;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.talvirio.sdk.ads.adapters.ironsourcemediation.IronSourceMediationAdapter;
import com.talvirio.sdk.ads.banner.ui.NoxBannerView;
import com.talvirio.sdk.ads.configration.AdPlacementManager;
import com.talvirio.sdk.ads.entity.BannerAd;
import com.talvirio.sdk.ads.entity.InterstitialAd;
import com.talvirio.sdk.ads.entity.RewardedVideoAd;
import com.talvirio.sdk.ads.listener.OnBannerAdListener;
import com.talvirio.sdk.ads.listener.OnInterstitialLoadListener;
import com.talvirio.sdk.ads.listener.OnInterstitialShowListener;
import com.talvirio.sdk.ads.listener.OnRewardedVideoLoadListener;
import com.talvirio.sdk.ads.mediation.OnAdapterVideoShowListener;
import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.core.util.JsonUtils;
import com.talvirio.sdk.crazycache.config.ConfigRequestContext;
import com.talvirio.sdk.crazycache.config.ConfigUpdateCallback;
import com.talvirio.sdk.crazycache.config.PlacementConfigStore;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.entity.PlacementEntity;
import com.talvirio.sdk.entity.SDKRequestEntity;
import com.talvirio.sdk.export.AdSource;
import com.talvirio.sdk.export.entity.AdSize;
import com.talvirio.sdk.export.listener.OnAdPaidListener;
import com.talvirio.sdk.export.listener.OnBannerShowListener;
import com.talvirio.sdk.export.listener.OnVideoPlacementAvailableListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import configserver.ConfigServer;

/**
 * Does the app's part for every job: run with mvn -q test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Runs before each test and sends android.util.Log output to standard output, so log lines
     * from the code under test appear between the test's own printed lines.
     */
    @Before
    public void printAndroidLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void configRequestPayloadAndAdSources() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null parent makes this the root, so it gets a fresh AppInfo; the key and token set
        // next are shared by any BaseContext built with root as its parent.
        BaseContext root = new BaseContext(null, app);
        root.getAppInfo().setAppkey("example-app-key");
        root.getAppInfo().setToken("example-token");
        ConfigRequestContext configContext = new ConfigRequestContext(root, app);
        // The server is stopped in the finally block even if a wait or a print throws.
        ConfigServer server = ConfigServer.start();
        try {
            // The ids are handled strictly one after another, because each pass waits for its own
            // callback before the next update starts.
            for (String placementId : new String[]{"home_banner", "level_end_interstitial", "no_such_placement"}) {
                // A one-element array lets the anonymous callback write a result that this loop
                // can read; it stays null until either callback runs.
                final String[] outcome = new String[1];
                configContext.updateConfig(placementId, new ConfigUpdateCallback() {
                    @Override
                    public void onUpdateSuccess() {
                        outcome[0] = "updated";
                    }

                    @Override
                    public void onUpdateFailed() {
                        outcome[0] = "update failed";
                    }
                });
                // idle runs only what is already queued on the main looper, and a callback posted
                // there from another thread runs only on a later idle, so the loop alternates
                // idling with a 10 ms sleep. There is no time limit: the loop ends only once one
                // of the two callbacks has run.
                while (outcome[0] == null) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(10);
                }
                PlacementEntity stored = PlacementConfigStore.getInstance().getPlacement(placementId);
                // -1 is the default read when nothing was saved under this id; AdPlacementManager
                // writes a capping only when AdConfigManager holds the placement.
                int capping = app.getSharedPreferences(AdPlacementManager.CAPPING_PREFS, Context.MODE_PRIVATE).getInt(placementId, -1);
                // An id with no stored placement prints "nothing", and in that case the capping is
                // not printed.
                System.out.println("config " + placementId + ": " + outcome[0] + "; stored: "
                        + (stored == null ? "nothing" : JsonUtils.toJson(stored) + ", capping kept " + capping));
            }
        } finally {
            server.stop();
        }

        SDKRequestEntity payload = new SDKRequestEntity();
        payload.initRequestEntity(app, "example-app-key", "home_banner", "example-token");
        System.out.println("request payload: " + JsonUtils.toJson(payload));

        // The unknown name "NoSuchNetwork" shows which flag an unmatched name gets and which name
        // that flag maps back to.
        for (String name : new String[]{AdSource.MINTEGRAL, AdSource.IRONSOURCE, AdSource.IRONSOURCE_MEDIATION, "NoSuchNetwork"}) {
            int flag = AdSource.getAdSourceFlag(name);
            System.out.println("ad source " + name + " -> flag " + flag + " -> name " + AdSource.getAdSourceName(flag));
        }
    }

    @Test
    public void ironSourceMediation() {
        // setup takes the activity through create, start and resume; the controller is kept so the
        // test can later pause and resume it.
        ActivityController<Activity> inFront = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = inFront.get();
        NoxBannerView container = new NoxBannerView(activity);
        // Making the container the content view attaches it to the activity's window, so a banner
        // shown in it can receive the click below.
        activity.setContentView(container);
        // One paid listener is shared by the banner, the interstitial and the rewarded video, so
        // all revenue lines carry the label "paid".
        OnAdPaidListener paid = printing(OnAdPaidListener.class, "paid");
        AdUnitEntity unit = new AdUnitEntity("example-ironsource-app-key");

        IronSourceMediationAdapter adapter = IronSourceMediationAdapter.setupAdapter(AdSource.IRONSOURCE_MEDIATION);
        // initAdapter stores this listener on the adapter before it calls init, so availability
        // callbacks raised during init already reach it.
        adapter.initAdapter(activity, unit, printing(OnVideoPlacementAvailableListener.class, "video placement"));
        System.out.println("IronSource " + adapter.getMediationSDKVersion() + ", adapter " + adapter.getAdapterVersion());

        adapter.loadBannerAd(activity, "home_banner", "HomeBanner", "banner-1", unit, new AdSize(320, 50),
                printing(OnBannerAdListener.class, "banner"));
        // idle is called after each load or show, so that callbacks the adapter posted to the main
        // looper run and print before the next step.
        idle();
        BannerAd bannerAd = new BannerAd("home_banner", "banner-1", paid);
        adapter.showBannerAd(container, bannerAd, printing(OnBannerShowListener.class, "banner show"));
        idle();
        // This needs showBannerAd to have added at least one child to the container; with none,
        // getChildAt(0) returns null and performClick throws.
        container.getChildAt(0).performClick();
        adapter.destroyBannerAd(bannerAd);
        System.out.println("banner destroyed, views left in the container: " + container.getChildCount());

        adapter.loadInterstitialAd(activity, "level_end_interstitial", "DefaultInterstitial", "interstitial-1", unit,
                printing(OnInterstitialLoadListener.class, "interstitial"));
        idle();
        System.out.println("interstitial available: " + adapter.isInterstitialAvailable("example"));
        System.out.println("the app goes to the background and tries to show the interstitial");
        // The activity is paused before the first show and resumed before the second, so the
        // output shows how a show behaves in the background and in the foreground.
        inFront.pause();
        adapter.showInterstitialAd(activity, new InterstitialAd("level_end_interstitial", "interstitial-1", paid),
                printing(OnInterstitialShowListener.class, "interstitial show"));
        idle();
        inFront.resume();
        adapter.showInterstitialAd(activity, new InterstitialAd("level_end_interstitial", "interstitial-1", paid),
                printing(OnInterstitialShowListener.class, "interstitial show"));
        idle();

        adapter.loadRewardedVideo(activity, "bonus_video", "DefaultRewardedVideo", "video-1", unit,
                printing(OnRewardedVideoLoadListener.class, "rewarded video"));
        // idleFor also moves the looper's clock forward by the delay constant plus one second, so
        // tasks posted with a delay up to that point run; plain idle would run only tasks already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IronSource.REWARDED_VIDEO_DELAY_MS + 1000));
        System.out.println("rewarded video available: " + adapter.isRewardedVideoAvailable("example"));
        adapter.showRewardedVideo(activity, new RewardedVideoAd("bonus_video", "video-1", paid),
                printing(OnAdapterVideoShowListener.class, "rewarded video show"));
        idle();
    }

    @Test
    public void mintegralCustomAdapter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One empty NetworkSettings is shared by all three ad objects.
        NetworkSettings settings = new NetworkSettings();
        MintegralCustomAdapter network = new MintegralCustomAdapter();
        MintegralCustomInterstitial interstitial = new MintegralCustomInterstitial(settings);
        MintegralCustomBanner banner = new MintegralCustomBanner(IronSource.AD_UNIT.BANNER, settings);
        MintegralCustomRewardedVideo video = new MintegralCustomRewardedVideo(IronSource.AD_UNIT.REWARDED_VIDEO, settings);

        // The same adapter instance is initialised twice, first with an empty apiKey and then with
        // a non-empty one, and each call has its own label.
        network.init(adData("appId", "12345", "apiKey", ""), activity,
                printing(NetworkInitializationListener.class, "Mintegral init with an empty apiKey"));
        network.init(adData("appId", "12345", "apiKey", "example-api-key"), activity,
                printing(NetworkInitializationListener.class, "Mintegral init"));

        // The adUnitId here holds a JSON string with placementId and adUnitId keys, while the
        // second load below passes a plain value instead.
        AdData interstitialData = adData("adUnitId", "{\"placementId\":\"290001\",\"adUnitId\":\"1290001\"}");
        interstitial.loadAd(interstitialData, activity, printing(InterstitialAdListener.class, "Mintegral interstitial"));
        interstitial.loadAd(adData("adUnitId", "290001"), activity, printing(InterstitialAdListener.class, "Mintegral interstitial without ids"));
        System.out.println("Mintegral interstitial available: " + interstitial.isAdAvailable(interstitialData));
        interstitial.showAd(interstitialData, printing(InterstitialAdListener.class, "Mintegral interstitial show"));
        // Availability is printed before and after the show, so any change that showing makes is
        // visible.
        System.out.println("Mintegral interstitial available after the show: " + interstitial.isAdAvailable(interstitialData));

        // The banner and the rewarded video are loaded with the interstitial's AdData and an
        // InterstitialAdListener proxy.
        banner.loadAd(interstitialData, activity, printing(InterstitialAdListener.class, "Mintegral banner"));
        video.loadAd(interstitialData, activity, printing(InterstitialAdListener.class, "Mintegral rewarded video"));
        System.out.println("Mintegral banner available: " + banner.isAdAvailable(interstitialData)
                + ", rewarded video available: " + video.isAdAvailable(interstitialData));
    }

    @Test
    public void rewardPoller() {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        // The SDK is initialised with the application before the a_2 instance is fetched and used
        // below.
        sdk.init(sdk.getMBConfigurationMap("12345", "example-api-key"), RuntimeEnvironment.getApplication());
        a_2 poller = a_2.a();
        // Polling starts first: tasks queued before it are not stored.
        poller.a(1000L);
        poller.a("bid-1", "unit-1");
        poller.a("bid-2", "unit-2");
        poller.b("bid-3", "unit-3");
        poller.a("bid-1", "unit-1");
        // Moves the main looper's clock forward 1500 ms, running every task posted to it with a
        // delay up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The printed lines are exactly those that were logged under the tag RewardRequest during
        // this test.
        for (ShadowLog.LogItem request : ShadowLog.getLogsForTag("RewardRequest")) {
            System.out.println("reward request: " + request.msg);
        }
    }

    /**
     * Runs only the main looper tasks that are due now, without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Arguments alternate key and value, so adData("appId", "12345", "apiKey", "") gives
     * {appId=12345, apiKey=}. A repeated key keeps its last value, and an odd count throws
     * ArrayIndexOutOfBoundsException when the last key is read.
     */
    private static AdData adData(String... keysAndValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new AdData(values);
    }

    /** A listener that prints each callback it gets. */
    private static <T> T printing(Class<T> type, String label) {
        // The proxy implements just the one interface. Every call, including toString, prints the
        // label, the method name and the arguments, or "()" when there are none, and then returns
        // null. That return value fits only methods that return void or an object.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            System.out.println(label + ": " + method.getName() + (args == null ? "()" : Arrays.toString(args)));
            return null;
        }));
    }
}
