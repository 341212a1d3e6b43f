/*
 * Creates the health schema and hands out the table accessors. The step, heart-rate and
 * blood-oxygen accessors are built once and shared; the others are new on every call.
 */
package com.melrolio.watch.room;

import android.database.sqlite.SQLiteDatabase;

import dao.BloodOxygenDao;
import dao.BloodPressureDao;
import dao.ContactDao;
import dao.HeartRateDao;
import dao.SleepDao;
import dao.StepDao;

/** HealthDatabase on SQLite: the watch's hourly history (*_item) and the stored readings (*_record). */
public final class HealthDatabase_Impl extends HealthDatabase {
    /**
     * Each accessor gets this database to run its queries on.
     */
    private final StepDao stepDao = new StepDao(this);
    private final HeartRateDao heartRateDao = new HeartRateDao(this);
    private final BloodOxygenDao bloodOxygenDao = new BloodOxygenDao(this);

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The hourly item tables and step_record hold one value per time.
        for (String table : new String[]{"step_item", "heart_item", "blood_item", "step_record"}) {
            db.execSQL("CREATE TABLE " + table + " (time INTEGER, value INTEGER)");
        }
        // The heart and blood records keep a highest and a lowest value per time, which the bucket
        // queries average.
        db.execSQL("CREATE TABLE heart_record (time INTEGER, max INTEGER, min INTEGER)");
        db.execSQL("CREATE TABLE blood_record (time INTEGER, max INTEGER, min INTEGER)");
    }

    @Override
    public SleepDao sleepDao() {
        return new SleepDao();
    }

    @Override
    public StepDao stepDao() {
        return stepDao;
    }

    @Override
    public HeartRateDao heartRateDao() {
        return heartRateDao;
    }

    @Override
    public BloodOxygenDao bloodOxygenDao() {
        return bloodOxygenDao;
    }

    @Override
    public BloodPressureDao bloodPressureDao() {
        return new BloodPressureDao();
    }

    @Override
    public ContactDao contactDao() {
        return new ContactDao();
    }
}
