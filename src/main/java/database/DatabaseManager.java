/*
 * Single access point for the health database. Each call goes through db(), which creates
 * HealthDatabase.instance on first use. The insert methods write records straight into the
 * *_record tables.
 */
package database;

import com.melrolio.watch.room.HealthDatabase;
import com.melrolio.watch.room.HealthDatabase_Impl;

import dao.BloodOxygenDao;
import dao.HeartRateDao;
import dao.StepDao;
import entity.BloodRecord;
import entity.HeartRecord;
import entity.StepRecord;

/** The app's way to the health database, which it opens on first use. */
public final class DatabaseManager {
    private static final DatabaseManager INSTANCE = new DatabaseManager();

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two first callers cannot create two databases; ClearDataCallback closes this
     * same static instance.
     */
    private static synchronized HealthDatabase db() {
        if (HealthDatabase.instance == null) {
            HealthDatabase.instance = new HealthDatabase_Impl();
        }
        return HealthDatabase.instance;
    }

    public StepDao stepDao() {
        return db().stepDao();
    }

    public HeartRateDao heartDao() {
        return db().heartRateDao();
    }

    public BloodOxygenDao bloodDao() {
        return db().bloodOxygenDao();
    }

    /**
     * Returns the same object as heartDao.
     */
    public HeartRateDao heartRateDao() {
        return heartDao();
    }

    public BloodOxygenDao oxygenDao() {
        return bloodDao();
    }

    public void insertStep(StepRecord record) {
        db().insert("step_record", "time", record.timestamp, "value", record.value);
    }

    public void insertHeart(HeartRecord record) {
        // Heart and blood records store only their highest and lowest value.
        db().insert("heart_record", "time", record.timestamp, "max", record.maxValue, "min", record.minValue);
    }

    public void insertBlood(BloodRecord record) {
        db().insert("blood_record", "time", record.timestamp, "max", record.maxValue, "min", record.minValue);
    }
}
