/*
 * Timer task that EventHandler schedules six seconds after each live heart reading; a newer
 * reading cancels it first, so it runs only once readings pause. It writes the reading to
 * KEY_LAST_HEART. Once at least 5 seconds have passed since lastReceiveTime, it saves the
 * collected max and min as a HeartRecord and resets both to 0.
 */
package app.ble;

import database.DatabaseManager;
import entity.HeartRecord;
import event.WatchMessage;
import log.Logger;
import model.TimestampedValue;
import app.util.AppUtils;

import java.util.TimerTask;

/**
 * TimerTask for saving heart rate data.
 */
public final class HeartSaveTask extends TimerTask {
    public final EventHandler handler;
    public final WatchMessage message;

    public HeartSaveTask(EventHandler handler, WatchMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        Logger.info("心率保存lastReciveTime" + handler.manager.lastReceiveTime + "===currentTimeMillis"
                + System.currentTimeMillis());
        long time = System.currentTimeMillis();
        AppUtils.putValue("KEY_LAST_HEART", new TimestampedValue(time, message.data));
        if (time - handler.manager.lastReceiveTime >= 5 * 1000) {
            HeartRecord heartRecord = new HeartRecord(handler.manager.maxHeart, handler.manager.minHeart, time,
                    false, false);
            DatabaseManager.getInstance().insertHeart(heartRecord);
            handler.manager.minHeart = 0;
            handler.manager.maxHeart = 0;
            // A cancelled Timer cannot be reused; EventHandler creates a new one for the next
            // reading.
            handler.manager.heartTimer.cancel();
            Logger.info("心率保存数据库完成");
        }
    }
}
