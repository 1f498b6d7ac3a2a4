// Stand-in for the Mintegral SDK (an ad service that is not rebuilt here): tells whether a stored task is
// still to be requested.
package com.mbridge.msdk.foundation.db;

import android.database.Cursor;

public class d {
    private final f db;

    private d(f db) {
        this.db = db;
    }

    public static d a(f db) {
        return new d(db);
    }

    /** -1 where the unit's stored task is older than timeout ms, else 1. */
    public int a(String unitId, long timeout) {
        try (Cursor cursor = db.getReadableDatabase().rawQuery(
                "SELECT MIN(stored_at) FROM reward_task WHERE unit_id = ?", new String[]{unitId})) {
            if (cursor.moveToFirst() && !cursor.isNull(0)
                    && System.currentTimeMillis() - cursor.getLong(0) > timeout) {
                return -1;
            }
        }
        return 1;
    }
}
