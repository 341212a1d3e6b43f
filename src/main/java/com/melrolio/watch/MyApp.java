package com.melrolio.watch;

import android.app.Application;
import android.bluetooth.BluetoothManager;

import app.ble.BleManager;
import app.util.AppUtils;
import bluetooth.BluetoothHelper;

/** The application: hands itself to the app's classes that need it. */
public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.application = this;
        BleManager.getInstance().application = this;
        BluetoothHelper.Holder.INSTANCE.adapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
    }
}
