/*
 * Opens the shared health.db through SQLiteOpenHelper and gives subclasses row helpers: insert
 * writes long columns, items reads value and time pairs, buckets runs a caller's aggregate select
 * once per calendar step, and deleteOne removes a single row. Each helper opens the database
 * itself, and onCreate is left to the subclass.
 */
package db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util.AppUtils;

/** The app's SQLite database (health.db) with the row work that its DAOs share. */
public abstract class BaseDatabase extends SQLiteOpenHelper {
    public BaseDatabase() {
        super(AppUtils.application, "health.db", null, 1);
    }

    /** Inserts one row; the arguments are column names, each followed by its number. */
    public void insert(String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            // Every value is stored as a long; an odd argument count throws
            // ArrayIndexOutOfBoundsException at the missing value, and a value that isn't a Number
            // throws ClassCastException.
            values.put((String) columnsAndValues[i], ((Number) columnsAndValues[i + 1]).longValue());
        }
        getWritableDatabase().insert(table, null, values);
    }

    /** The (value, time) rows of an item table from the given time on. */
    public List<long[]> items(String table, long from) {
        List<long[]> rows = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT value, time FROM " + table + " WHERE time >= ?",
                new String[]{String.valueOf(from)})) {
            while (cursor.moveToNext()) {
                rows.add(new long[]{cursor.getLong(0), cursor.getLong(1)});
            }
        }
        return rows;
    }

    /**
     * The history from start to end in buckets of one step (a Calendar field): for each bucket that
     * holds rows, the first four columns of the select, which takes the bucket's bounds as ?1 and ?2
     * and gives NULL first when the bucket is empty.
     */
    public List<long[]> buckets(String select, long start, long end, int step) {
        List<long[]> rows = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        // Only a bucket's start is tested against end, so the last bucket can run past it: start
        // 00:00, end 00:30 and HOUR_OF_DAY give one bucket up to 01:00.
        while (calendar.getTimeInMillis() < end) {
            String from = String.valueOf(calendar.getTimeInMillis());
            calendar.add(step, 1);
            try (Cursor cursor = getReadableDatabase().rawQuery(select,
                    new String[]{from, String.valueOf(calendar.getTimeInMillis())})) {
                // A bucket whose first column is NULL adds no row, so the list can be shorter than
                // the number of buckets.
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    rows.add(new long[]{cursor.getLong(0), cursor.getLong(1), cursor.getLong(2), cursor.getLong(3)});
                }
            }
        }
        return rows;
    }

    /** Deletes one row of an item table with this time and value. */
    public void deleteOne(String table, long time, int value) {
        // The LIMIT 1 subselect picks one rowid, so when two rows share the time and value only
        // one is removed.
        getWritableDatabase().execSQL("DELETE FROM " + table + " WHERE rowid = (SELECT rowid FROM " + table
                + " WHERE time = ? AND value = ? LIMIT 1)", new Object[]{time, value});
    }

    @Override
    public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
