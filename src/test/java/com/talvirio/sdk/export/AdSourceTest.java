/*
 * Checks that AdSource's name and flag lookups invert each other for every listed network, and
 * that flag lookup is case sensitive. It also checks that IronSource mediation and flag 13 map to
 * nothing: a name with no flag gives -1, and a flag with no name gives null.
 */
package com.talvirio.sdk.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AdSourceTest {

    @Test
    public void namesAndFlagsMapBothWays() {
        for (String name : new String[]{AdSource.ADMOB, AdSource.MINTEGRAL, AdSource.CRITEO, AdSource.HUAWEI,
                AdSource.TAPPX, AdSource.TIKTOK, AdSource.SNAPCHAT, AdSource.OKSPIN, AdSource.SHAREIT}) {
            assertEquals(name, AdSource.getAdSourceName(AdSource.getAdSourceFlag(name)));
        }
        assertEquals(AdSource.SOURCE_FLAG_CRITEO, AdSource.getAdSourceFlag("Criteo"));
        assertEquals(-1, AdSource.getAdSourceFlag("criteo"));
        assertEquals(-1, AdSource.getAdSourceFlag(AdSource.IRONSOURCE_MEDIATION));
        assertNull(AdSource.getAdSourceName(AdSource.SOURCE_FLAG_IRONSOURCE_MEDIATION));
        assertNull(AdSource.getAdSourceName(13));
    }
}
