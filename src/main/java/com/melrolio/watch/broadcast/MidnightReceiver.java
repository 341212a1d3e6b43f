/*
 * Handles two broadcasts: a clock change that lands at 00:00 resets the stored daily readings and
 * announces a new day, and the hourly update action triggers DeviceLink.hourlyUpdate. Exceptions
 * are printed and swallowed rather than propagated.
 */
package com.melrolio.watch.broadcast;

import app.util.AppUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.rxbus.RxBus;

import event.EventTags;

import java.util.Calendar;

import app.ble.DeviceLink;

public class MidnightReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("android.intent.action.TIME_SET")) {
                Calendar c = Calendar.getInstance();
                // Uses the local time at delivery, so a change to any time from 00:00 to 00:00:59
                // qualifies; any other hour or minute is ignored.
                if (c.get(Calendar.HOUR_OF_DAY) == 0 && c.get(Calendar.MINUTE) == 0) {
                    // Clears stored daily values and the sync time, then posts NEW_DAY (the Health
                    // tab's DATA_REFRESH) with an empty-string payload.
                    AppUtils.removeKey("KEY_LAST_STEP");
                    AppUtils.removeKey("KEY_LAST_HEART");
                    AppUtils.removeKey("KEY_LAST_BLOOD");
                    AppUtils.removeKey("KEY_SYCN_DATA_TIME");
                    RxBus.getDefault().post("", EventTags.NEW_DAY);
                }
            }
            if (intent.getAction().equals("com.example.HOURLY_UPDATE")) {
                DeviceLink.hourlyUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
