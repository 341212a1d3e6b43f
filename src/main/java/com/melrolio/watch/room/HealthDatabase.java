/*
 * Abstract database that exposes one DAO accessor per record kind: sleep, steps, heart rate, blood
 * oxygen, blood pressure and contacts. The static instance field is volatile, so a stored instance
 * is visible across threads.
 */
package com.melrolio.watch.room;

import db.BaseDatabase;

import dao.BloodOxygenDao;
import dao.BloodPressureDao;
import dao.ContactDao;
import dao.HeartRateDao;
import dao.SleepDao;
import dao.StepDao;

import java.util.concurrent.Executors;

public abstract class HealthDatabase extends BaseDatabase {

    public static volatile HealthDatabase instance;

    public abstract SleepDao sleepDao();

    public abstract StepDao stepDao();

    public abstract HeartRateDao heartRateDao();

    public abstract BloodOxygenDao bloodOxygenDao();

    public abstract BloodPressureDao bloodPressureDao();

    public abstract ContactDao contactDao();

    public HealthDatabase() {
        Executors.newSingleThreadExecutor();
    }
}
