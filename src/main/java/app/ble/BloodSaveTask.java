/*
 * Timer task that EventHandler schedules six seconds after a live blood reading. It stores the
 * reading as KEY_LAST_BLOOD. If no newer reading has come in for over 5 seconds, it also saves the
 * manager's collected max and min as one BloodRecord and resets that range.
 */
package app.ble;

import database.DatabaseManager;
import entity.BloodRecord;
import event.WatchMessage;
import model.TimestampedValue;
import app.util.AppUtils;

import java.util.TimerTask;

public final class BloodSaveTask extends TimerTask {
    public final EventHandler handler;
    public final WatchMessage message;

    public BloodSaveTask(EventHandler handler, WatchMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        long time = System.currentTimeMillis();
        AppUtils.putValue("KEY_LAST_BLOOD", new TimestampedValue(time, message.data));
        // The check is strictly greater than 5000 ms, while HeartSaveTask also accepts exactly
        // 5000.
        if (time - handler.manager.lastReceiveTime > 5 * 1000) {
            BloodRecord bloodRecord = new BloodRecord(handler.manager.maxHeart, handler.manager.minHeart, time, false, false);
            DatabaseManager.getInstance().insertBlood(bloodRecord);
            handler.manager.minHeart = 0;
            handler.manager.maxHeart = 0;
            handler.manager.heartTimer.cancel();
        }
    }
}
