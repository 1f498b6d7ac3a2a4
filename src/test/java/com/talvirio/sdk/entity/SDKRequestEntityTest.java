/*
 * Checks SDKRequestEntity.initRequestEntity under Robolectric, which supplies a real Application
 * and real display metrics. The first test runs the single-id, id-list and styled overloads. It
 * checks that each one stores the key and token and fills in the platform, version, screen size,
 * and device, user and app info. The second test checks that a width, height and device set before
 * the call are not overwritten by it.
 */
package com.talvirio.sdk.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKRequestEntityTest {
    /**
     * Robolectric gives each test this Application, so the screen size the entity reads can be
     * compared with the same metrics the test reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyFormSetsIdsAndFillsFromAndroid() {
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        List<String> ids = Arrays.asList("a", "b");
        SDKRequestEntity single = new SDKRequestEntity();
        single.initRequestEntity(app, "key", "a", "token");
        SDKRequestEntity list = new SDKRequestEntity();
        list.initRequestEntity(app, "key", ids, "token");
        SDKRequestEntity styled = new SDKRequestEntity();
        styled.initRequestEntity(app, "key", ids, "token", 3);

        for (SDKRequestEntity entity : Arrays.asList(single, list, styled)) {
            assertEquals("key", entity.getAppKey());
            assertEquals("token", entity.getToken());
            assertEquals("android", entity.getPlatform());
            assertEquals("4.1.2.5", entity.getVer());
            assertEquals(screen.widthPixels, (int) entity.getW());
            assertEquals(screen.heightPixels, (int) entity.getH());
            assertNotNull(entity.getDevice());
            assertNotNull(entity.getUserInfo());
            assertNotNull(entity.getAppInfo());
        }
        assertEquals("a", single.getPlacementId());
        assertEquals(ids, list.getPlacementIds());
        // The style passed as 3 is stored under id b, the second id in the list.
        assertEquals(3, (int) styled.getNativeStyle().get("b"));
    }

    @Test
    public void valuesSetBeforeAreKept() {
        Device device = new Device("brand", "model", "1");
        SDKRequestEntity entity = new SDKRequestEntity();
        entity.setW(100);
        entity.setH(50);
        entity.setDevice(device);
        entity.initRequestEntity(app, "key", "a", "token");
        assertEquals(100, (int) entity.getW());
        assertEquals(50, (int) entity.getH());
        assertSame(device, entity.getDevice());
    }
}
