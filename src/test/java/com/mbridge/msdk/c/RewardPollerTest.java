/*
 * Checks, under Robolectric, the order and deduplication of reward requests and what is kept per
 * type 94 and 287. Requests are read back from log lines under the RewardRequest tag, and stored
 * entries through the stored helper. Time is advanced by idling the main looper for a fixed span,
 * for example 1500 ms after passing 1000 to the first call. Before each test the static a_3.a is
 * replaced through reflection and the SDK is initialized again, so requests and stored entries
 * from one test cannot leak into the next.
 */
package com.mbridge.msdk.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;

import com.mbridge.msdk.foundation.db.f;
import com.mbridge.msdk.foundation.db.n;
import com.mbridge.msdk.foundation.entity.h;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.videocommon.d.a_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardPollerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshPoller() throws Exception {
        // the poller is one per process, and Robolectric keeps it from test to test
        Constructor<com.mbridge.msdk.c.a_2> constructor = com.mbridge.msdk.c.a_2.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        com.mbridge.msdk.c.a_2.a_3.a = constructor.newInstance();
        MBridgeSDKFactory.getMBridgeSDK().init(MBridgeSDKFactory.getMBridgeSDK().getMBConfigurationMap("1", "k"), app);
    }

    /**
     * Returns only the message text, in the order the lines were logged.
     */
    private static List<String> requests() {
        List<String> made = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RewardRequest")) {
            made.add(item.msg);
        }
        return made;
    }

    /**
     * Collects task.a() for each element records.a(type) returns, keeping their order.
     */
    private static List<String> stored(n records, int type) {
        List<String> units = new ArrayList<>();
        for (h task : records.a(type)) {
            units.add(task.a());
        }
        return units;
    }

    /**
     * Tasks added through a appear with backup=false and those added through b with backup=true.
     * Each pair is added twice, yet the test expects one request per task, with both backup=false
     * tasks logged before the backup=true one.
     */
    @Test
    public void pollsMainTasksBeforeBackupOnesOnceEach() {
        com.mbridge.msdk.c.a_2 poller = com.mbridge.msdk.c.a_2.a();
        poller.a(1000L);
        poller.a("bid-1", "unit-1");
        poller.a("bid-2", "unit-2");
        poller.b("bid-3", "unit-3");
        poller.a("bid-1", "unit-1");
        poller.b("bid-3", "unit-3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Arrays.asList("bid=bid-1 unit=unit-1 backup=false", "bid=bid-2 unit=unit-2 backup=false",
                "bid=bid-3 unit=unit-3 backup=true"), requests());
        n records = n.a(f.a(app));
        // The expected store holds the backup=false units under 94 and the backup=true unit under
        // 287, in insertion order, with no duplicates from the repeated adds.
        assertEquals(Arrays.asList("unit-1", "unit-2"), stored(records, 94));
        assertEquals(Arrays.asList("unit-3"), stored(records, 287));
    }

    /**
     * Entries stored before the first call are each requested once, the 94 entry as backup=false
     * and the 287 entry as backup=true. Each type still holds exactly one entry afterwards.
     */
    @Test
    public void storedTasksAreQueuedOnceAndNotStoredAgainWhenPollingStarts() {
        n records = n.a(f.a(app));
        records.a("bid-1", "unit-1", 94);
        records.a("bid-2", "unit-2", 287);
        com.mbridge.msdk.c.a_2.a().a(1000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Arrays.asList("bid=bid-1 unit=unit-1 backup=false", "bid=bid-2 unit=unit-2 backup=true"), requests());
        assertEquals(Arrays.asList("unit-1"), stored(records, 94));
        assertEquals(Arrays.asList("unit-2"), stored(records, 287));
    }

    @Test
    public void anExpiredStoredTaskIsDroppedFromItsQueueAndTheStore() {
        ContentValues expired = new ContentValues();
        expired.put("bid", "bid-old");
        expired.put("unit_id", "unit-old");
        expired.put("type", 94);
        // TASK_TIMEOUT_MS comes from com.mbridge.msdk.videocommon.d.a_2, a different class from
        // the com.mbridge.msdk.c.a_2 used elsewhere here. The row is 1000 ms older than that
        // limit.
        expired.put("stored_at", System.currentTimeMillis() - a_2.TASK_TIMEOUT_MS - 1000);
        // Written straight into the reward_task table, so stored_at can be set in the past.
        f.a(app).getWritableDatabase().insert("reward_task", null, expired);

        com.mbridge.msdk.c.a_2 poller = com.mbridge.msdk.c.a_2.a();
        poller.a(1000L);
        poller.a("bid-new", "unit-new");
        // three rounds: a task left in its queue would be requested again, its stored age no longer known
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // The fresh task is requested, the old one never is, and only the fresh unit remains
        // stored under 94.
        assertTrue(requests().contains("bid=bid-new unit=unit-new backup=false"));
        assertFalse(requests().toString().contains("unit-old"));
        assertEquals(Arrays.asList("unit-new"), stored(n.a(f.a(app)), 94));
    }
}
