package com.quatatix.vivatb.strategy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database: the exposure log of FrequencyManager. Month, day and hour are INTEGER columns,
 * so the two-digit strings FrequencyManager binds ("07") compare as numbers.
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        super(context, "windmill_frequency.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS table_frequency (channelId INTEGER, tbPlacementId TEXT,"
                + " placementId TEXT, month INTEGER, day INTEGER, hour INTEGER, tameStamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
