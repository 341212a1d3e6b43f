/*
 * Application start-up: publishes the application and the Bluetooth adapter to the shared helpers.
 * If the policy was agreed earlier, it then loads the stored watch, starts periodic scanning and
 * sets an hourly broadcast.
 */
package com.melrolio.watch;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothManager;
import android.content.Intent;

import com.melrolio.watch.broadcast.MidnightReceiver;

import app.ble.BleManager;
import app.util.AppUtils;
import app.util.JsonUtils;
import bluetooth.BluetoothHelper;
import model.DeviceConfig;

/** The application: hands itself to the app's classes that need it; starts the watch link once agreed. */
public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.application = this;
        BleManager.getInstance().application = this;
        // This must come before onPolicyAgreed, whose scanning needs the adapter.
        BluetoothHelper.Holder.INSTANCE.adapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        if ("true".equals(AppUtils.getStoredString("KEY_POLICY_AGREE"))) {
            onPolicyAgreed();
        }
    }

    /** Scans for the stored watch and asks it for its data at every full hour. */
    public void onPolicyAgreed() {
        BleManager manager = BleManager.getInstance();
        // The watch config is parsed from the JSON stored under KEY_BLE_CONNECT_DEV.
        manager.config = JsonUtils.fromJson(AppUtils.getStoredString("KEY_BLE_CONNECT_DEV"), DeviceConfig.class);
        manager.startPeriodicScan();
        // The first alarm is at the next whole hour counted from the epoch: at 10:25 UTC, millis
        // divided by an hour gives 10, plus one gives 11:00. RTC does not wake the device, and
        // calling again with the same intent replaces the alarm.
        Intent hourly = new Intent(this, MidnightReceiver.class).setAction("com.example.HOURLY_UPDATE");
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC, (System.currentTimeMillis() / AlarmManager.INTERVAL_HOUR + 1) * AlarmManager.INTERVAL_HOUR,
                AlarmManager.INTERVAL_HOUR, PendingIntent.getBroadcast(this, 0, hourly, PendingIntent.FLAG_IMMUTABLE));
    }
}
