// Stand-in for the Mintegral SDK (an ad service that is not rebuilt here): the store of reward
// requests, each kept with the time it was stored.
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.mbridge.msdk.foundation.entity.h;

import java.util.ArrayList;
import java.util.List;

public class n {
    private final f db;

    private n(f db) {
        this.db = db;
    }

    public static n a(f db) {
        return new n(db);
    }

    /** The stored tasks of a type, oldest first. */
    public List<h> a(int type) {
        List<h> tasks = new ArrayList<>();
        try (Cursor cursor = db.getReadableDatabase().rawQuery(
                "SELECT bid, unit_id FROM reward_task WHERE type = ? ORDER BY rowid", new String[]{String.valueOf(type)})) {
            while (cursor.moveToNext()) {
                tasks.add(new h(cursor.getString(0), cursor.getString(1), type));
            }
        }
        return tasks;
    }

    public void a(String bid, String unitId, int type) {
        ContentValues values = new ContentValues();
        values.put("bid", bid);
        values.put("unit_id", unitId);
        values.put("type", type);
        values.put("stored_at", System.currentTimeMillis());
        db.getWritableDatabase().insert("reward_task", null, values);
    }

    public void a(String unitId) {
        db.getWritableDatabase().delete("reward_task", "unit_id = ?", new String[]{unitId});
    }
}
