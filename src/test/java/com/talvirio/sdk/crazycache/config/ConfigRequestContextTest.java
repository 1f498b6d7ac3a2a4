/*
 * Runs ConfigRequestContext.updateConfig against an HTTP server at ServerUrls.CONFIG_URL and
 * checks that exactly one callback is made. On success the placement should land in
 * PlacementConfigStore, AdConfigManager and the capping shared preferences; on failure it should
 * land nowhere. update() polls until the first callback, then waits briefly and idles once more,
 * so a second, unwanted callback would still show up in the returned list.
 */
package com.talvirio.sdk.crazycache.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.talvirio.sdk.ads.configration.AdConfigManager;
import com.talvirio.sdk.ads.configration.AdPlacementManager;
import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.setting.server.ServerUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import configserver.ConfigServer;
import testutil.Calls;

@RunWith(RobolectricTestRunner.class)
public class ConfigRequestContextTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs one update to its end, then a little longer, and returns the callbacks made. */
    private List<String> update(String placementId) throws InterruptedException {
        // A fresh root context per call with no parent, given the app key key before the update
        // starts.
        BaseContext root = new BaseContext(null, app);
        root.getAppInfo().setAppkey("key");
        Calls calls = new Calls();
        new ConfigRequestContext(root, app).updateConfig(placementId, calls.of(ConfigUpdateCallback.class));
        // Stops at the first recorded callback or after 1500 rounds of idle plus 10 ms sleep,
        // about 15 seconds.
        for (int i = 0; i < 1500 && calls.calls.isEmpty(); i++) {
            Calls.idle();
            Thread.sleep(10);
        }
        // The extra wait and idle let any late second callback reach the list.
        Thread.sleep(100);
        Calls.idle();
        return calls.calls;
    }

    /**
     * After one successful update for home_banner, the test expects capping 20 in
     * PlacementConfigStore, the placement in AdConfigManager, and 20 under the placement id in
     * CAPPING_PREFS, with -1 as the default if missing.
     */
    @Test
    public void updateStoresThePlacementAndItsCapping() throws Exception {
        ConfigServer server = ConfigServer.start();
        try {
            assertEquals(Collections.singletonList("onUpdateSuccess"), update("home_banner"));
        } finally {
            server.stop();
        }
        assertEquals(20, PlacementConfigStore.getInstance().getPlacement("home_banner").getCapping());
        assertEquals("home_banner", AdConfigManager.getInstance().getPlacement("home_banner").getPlacementId());
        assertEquals(20, app.getSharedPreferences(AdPlacementManager.CAPPING_PREFS, Context.MODE_PRIVATE).getInt("home_banner", -1));
    }

    /**
     * Each failing path must end in a single onUpdateFailed: no server listening, a placement the
     * server does not know, and an encrypted reply that cannot be read.
     */
    @Test
    public void everyOtherEndFailsOnce() throws Exception {
        List<String> failedOnce = Collections.singletonList("onUpdateFailed");
        // no server answers
        assertEquals(failedOnce, update("home_banner_offline"));

        ConfigServer server = ConfigServer.start();
        try {
            assertEquals(failedOnce, update("no_such_placement"));
        } finally {
            server.stop();
        }
        // A failed update stores nothing for that placement.
        assertNull(PlacementConfigStore.getInstance().getPlacement("no_such_placement"));

        // an encrypted answer: the private key is a placeholder, so it cannot be read
        URI uri = URI.create(ServerUrls.CONFIG_URL);
        HttpServer encrypted = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        encrypted.createContext(uri.getPath(), exchange -> {
            // sss is 1, not the plain-answer marker, so the reply is handled as encrypted, and the
            // test expects it to fail.
            byte[] body = "{\"sss\":1,\"errNum\":0,\"sid\":\"c2lk\",\"responseData\":\"ZGF0YQ==\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        encrypted.start();
        try {
            assertEquals(failedOnce, update("sealed_placement"));
        } finally {
            // stop(0) frees the port at once, without waiting for open exchanges.
            encrypted.stop(0);
        }
        assertNull(AdConfigManager.getInstance().getPlacement("sealed_placement"));
    }
}
