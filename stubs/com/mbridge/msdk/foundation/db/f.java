// Stand-in for the Mintegral SDK (an ad service that is not rebuilt here): the SDK's SQLite database.
package com.mbridge.msdk.foundation.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class f extends SQLiteOpenHelper {

    private f(Context context) {
        super(context, "mbridge_sdk.db", null, 1);
    }

    public static f a(Context context) {
        return new f(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE reward_task (bid TEXT, unit_id TEXT, type INTEGER, stored_at INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
