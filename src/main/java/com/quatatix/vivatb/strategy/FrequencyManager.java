/*
 * Records exposure events in a SQLite table and reads them back per placement for the current day
 * or hour. The class is a singleton, and init must run before the other methods because it creates
 * the DbHelper and the date formatter. insertEntity stamps each row with the current time in
 * seconds and its month, day and hour. The date filters in the queries come from the same
 * formatter, so stored rows and filters use one clock. Each database method is synchronized, opens
 * a handle into the shared database field and closes it in finally.
 */
package com.quatatix.vivatb.strategy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quatatix.vivatb.base.WMBidUtil;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.models.FreEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FrequencyManager {

    private DbHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * The fixed-width pattern "yyyy-MM-dd HH:mm:ss" lets getMonth, getDay and getHour slice fields
     * by character index. The field stays null until init runs.
     */
    SimpleDateFormat dateFormat;


    private static FrequencyManager instance;

    /**
     * The instance is created lazily, and the lock is taken only while it is still null.
     */
    public static FrequencyManager getInstance() {
        if (instance == null) {
            synchronized (FrequencyManager.class) {
                if (instance == null) {
                    instance = new FrequencyManager();
                }
            }
        }
        return instance;
    }

    private FrequencyManager() {
    }

    /**
     * The cleanup keeps only rows from today's month and day, so counts start fresh for each day
     * the process starts.
     */
    public void init(Context context) {
        dbHelper = new DbHelper(context);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        deleteStaleEntities(getMonth(new Date()), getDay(new Date()));
    }

    /**
     * The month, day and hour strings are converted with WMBidUtil.parseInt before storing. The
     * timestamp is in whole seconds, which is the order that queryLatestEntity sorts by.
     */
    public synchronized void insertEntity(FreEntity data) {
        try {
            Date date = new Date();
            data.setTameStamp(System.currentTimeMillis() / 1000);
            data.setMonth(WMBidUtil.parseInt(getMonth(date)));
            data.setDay(WMBidUtil.parseInt(getDay(date)));
            data.setHour(WMBidUtil.parseInt(getHour(date)));
            database = dbHelper.getWritableDatabase();
            long rowId = database.insert("table_frequency", null, toContentValues(data));
            // SQLiteDatabase.insert returns -1 on failure.
            if (rowId != -1) {
                WMLogUtil.d(WMLogUtil.TAG, "-------------insert exposed success------------");
            } else {
                WMLogUtil.d(WMLogUtil.TAG, "-------------insert exposed failed------------");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The database field is shared by all methods, which are synchronized so closing it
            // here cannot close a handle another thread is still using.
            if (database != null) {
                database.close();
            }
        }
    }

    public synchronized void deleteStaleEntities(String month, String day) {
        try {
            database = dbHelper.getWritableDatabase();
            // A row is deleted if either its month or its day differs from the given one. For
            // example, with month "03" and day "15", rows from 03-14 and from 02-15 are both
            // removed.
            int deleted = database.delete("table_frequency", "month != ? or day != ?", new String[]{month, day});
            if (deleted != 0) {
                WMLogUtil.d(WMLogUtil.TAG, "-------------delete data success------------:" + month + ":" + day);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * When chId is 0 the filter is on the placementId column, and otherwise on tbPlacementId. The
     * results are limited to the current month and day. On any error the list collected so far is
     * returned, and it may be empty.
     */
    public synchronized List<FreEntity> queryEntities(String placementId, int chId) {
        Cursor cursor = null;
        Date date = new Date();
        List<FreEntity> data = new ArrayList<>();


        try {
            database = dbHelper.getReadableDatabase();
            cursor = database.query("table_frequency", null, chId == 0 ?
                            "placementId = ? and month = ? and day = ?" :
                            "tbPlacementId = ? and month = ? and day = ?",
                    new String[]{placementId, getMonth(date), getDay(date)}, null, null, null);
            // Columns are looked up by name, so column order does not matter. The same row mapping
            // is repeated in all four query methods, so a schema change must be made in each of
            // them and in toContentValues.
            while (cursor.moveToNext()) {
                int channelId = cursor.getInt(cursor.getColumnIndex("channelId"));
                String tbPlacementId = cursor.getString(cursor.getColumnIndex("tbPlacementId"));
                String wmPlacementId = cursor.getString(cursor.getColumnIndex("placementId"));
                int month = cursor.getInt(cursor.getColumnIndex("month"));
                int day = cursor.getInt(cursor.getColumnIndex("day"));
                int hour = cursor.getInt(cursor.getColumnIndex("hour"));
                long timeStamp = cursor.getLong(cursor.getColumnIndex("tameStamp"));
                FreEntity freEntity = new FreEntity(channelId, tbPlacementId, wmPlacementId, month, day, hour, timeStamp);
                data.add(freEntity);
            }
            cursor.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return data;
    }

    /**
     * The filter is the same as in queryEntities plus the current hour string, such as "09" for a
     * 24-hour clock hour of 9. This gives counts within the current hour.
     */
    public synchronized List<FreEntity> queryEntitiesWithHour(String placementId, int chId) {
        Cursor cursor = null;
        Date date = new Date();
        List<FreEntity> data = new ArrayList<>();

        try {
            database = dbHelper.getReadableDatabase();
            cursor = database.query("table_frequency", null, chId == 0 ?
                            "placementId = ? and month = ? and day = ? and hour = ?" :
                            "tbPlacementId = ? and month = ? and day = ? and hour = ?",
                    new String[]{placementId, getMonth(date), getDay(date), getHour(date)}, null, null, null);
            while (cursor.moveToNext()) {
                int channelId = cursor.getInt(cursor.getColumnIndex("channelId"));
                String tbPlacementId = cursor.getString(cursor.getColumnIndex("tbPlacementId"));
                String wmPlacementId = cursor.getString(cursor.getColumnIndex("placementId"));
                int month = cursor.getInt(cursor.getColumnIndex("month"));
                int day = cursor.getInt(cursor.getColumnIndex("day"));
                int hour = cursor.getInt(cursor.getColumnIndex("hour"));
                long timeStamp = cursor.getLong(cursor.getColumnIndex("tameStamp"));
                FreEntity freEntity = new FreEntity(channelId, tbPlacementId, wmPlacementId, month, day, hour, timeStamp);

                data.add(freEntity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return data;
    }

    /**
     * Rows are filtered only by placement, so this can return a row from an earlier day if cleanup
     * has not yet removed it. Returns null when no row matches or the query fails.
     */
    public synchronized FreEntity queryLatestEntity(String placementId, int chId) {
        Cursor cursor = null;
        FreEntity fre = null;

        try {
            database = dbHelper.getReadableDatabase();

            // 构造查询语句
            String query = (chId == 0) ?
                    "select * from table_frequency where placementId = ? order by tameStamp DESC limit 1" :
                    "select * from table_frequency where tbPlacementId = ? order by tameStamp DESC limit 1";

            cursor = database.rawQuery(query, new String[]{placementId});

            // 如果存在数据则取出
            if (cursor.moveToNext()) {
                int channelId = cursor.getInt(cursor.getColumnIndex("channelId"));
                String tbPlacementId = cursor.getString(cursor.getColumnIndex("tbPlacementId"));
                String wmPlacementId = cursor.getString(cursor.getColumnIndex("placementId"));
                int month = cursor.getInt(cursor.getColumnIndex("month"));
                int day = cursor.getInt(cursor.getColumnIndex("day"));
                int hour = cursor.getInt(cursor.getColumnIndex("hour"));
                long timeStamp = cursor.getLong(cursor.getColumnIndex("tameStamp"));

                fre = new FreEntity(channelId, tbPlacementId, wmPlacementId, month, day, hour, timeStamp);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }

        return fre;
    }


    /**
     * Returns every stored row with no placement or date filter, or an empty list if the query
     * fails.
     */
    public synchronized List<FreEntity> queryAll() {
        Cursor cursor = null;
        List<FreEntity> data = new ArrayList<>();


        try {
            database = dbHelper.getReadableDatabase();
            String query = "select * from table_frequency";
            cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                int channelId = cursor.getInt(cursor.getColumnIndex("channelId"));
                String tbPlacementId = cursor.getString(cursor.getColumnIndex("tbPlacementId"));
                String wmPlacementId = cursor.getString(cursor.getColumnIndex("placementId"));
                int month = cursor.getInt(cursor.getColumnIndex("month"));
                int day = cursor.getInt(cursor.getColumnIndex("day"));
                int hour = cursor.getInt(cursor.getColumnIndex("hour"));
                long timeStamp = cursor.getLong(cursor.getColumnIndex("tameStamp"));
                FreEntity freEntity = new FreEntity(channelId, tbPlacementId, wmPlacementId, month, day, hour, timeStamp);
                data.add(freEntity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return data;

    }

    /**
     * The keys must match the column names that the query methods read back, including the
     * spelling tameStamp.
     */
    public ContentValues toContentValues(FreEntity data) {
        ContentValues values = new ContentValues();
        values.put("channelId", data.getChannelId());
        values.put("tbPlacementId", data.getTbPlacementId());
        values.put("placementId", data.getPlacementId());
        values.put("month", data.getMonth());
        values.put("day", data.getDay());
        values.put("hour", data.getHour());
        values.put("tameStamp", data.getTameStamp());
        return values;
    }


    /**
     * Characters 5 and 6 of the formatted string hold the two-digit month with a leading zero,
     * such as "03".
     */
    public String getMonth(Date date) {
        return dateFormat.format(date).substring(5, 7);
    }

    /**
     * Characters 8 and 9 hold the two-digit day of the month.
     */
    public String getDay(Date date) {
        return dateFormat.format(date).substring(8, 10);
    }

    /**
     * Characters 11 and 12 hold the hour on the 24-hour clock, from "00" to "23".
     */
    public String getHour(Date date) {
        return dateFormat.format(date).substring(11, 13);
    }
}
