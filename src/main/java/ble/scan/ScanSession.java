/*
 * Holds the state of one Bluetooth LE scan. prepare makes a fresh result list and a background
 * thread for the timeout. notifyScanStarted either arms that timeout or ends the thread. onLeScan
 * hands each advertisement to the main-thread handler, where results and listener callbacks run.
 */
package ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.bluetooth.BluetoothDeviceInfo;
import listener.ScanResultHandler;
import listener.ScanSessionListener;

/**
 * One LE scan, as the adapter's callback: each advertisement goes to the main thread (onStart, then
 * onDeviceFound) and into pendingResults; the scan stops by itself after its timeout. BleScanner
 * says what each step does. The name and address rules (BluetoothHelper.scanSettings) are never set.
 */
public abstract class ScanSession implements BluetoothAdapter.LeScanCallback {
    public ScanSessionListener listener;
    /** The listener connects to what was found (a ScanResultHandler) rather than taking the list. */
    public boolean active;
    public boolean running;
    public HandlerThread handlerThread;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Handler timeoutHandler;
    public List<BluetoothDeviceInfo> pendingResults = new ArrayList<>();
    private long timeoutMillis;

    public abstract void onFinished(boolean success);

    public abstract void onDeviceFound(BluetoothDeviceInfo device);

    public abstract void onStart();

    public abstract void onResults(List<BluetoothDeviceInfo> results);

    public void prepare(String[] names, String address, boolean fuzzy, long timeoutMillis, ScanSessionListener listener) {
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
        active = listener instanceof ScanResultHandler;
        // A new list for each scan keeps the previous scan's devices out.
        pendingResults = new ArrayList<>();
        // Each prepare starts a new thread; its looper carries only the timeout.
        handlerThread = new HandlerThread("BleScan");
        handlerThread.start();
        timeoutHandler = new Handler(handlerThread.getLooper());
        // Set last, so onLeScan drops every advertisement until the session is ready.
        running = true;
    }

    /** Arms the timeout of a scan that started, and tells the listener whether it did. */
    public void notifyScanStarted(boolean started) {
        if (!started) {
            // No timeout will be posted for a failed start, so the thread is ended here.
            handlerThread.quit();
        } else if (timeoutMillis > 0) {
            // Stops the scan through BleScanner's shared instance, on the scan thread,
            // timeoutMillis after the start.
            timeoutHandler.postDelayed(BleScanner.InstanceHolder.instance::stopScan, timeoutMillis);
        }
        // Posted in both cases, so the session hears the outcome on the main thread.
        handler.post(() -> onFinished(started));
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        BluetoothDeviceInfo info = new BluetoothDeviceInfo(device, rssi, scanRecord, System.currentTimeMillis());
        // The info is built even for an advertisement that is then dropped; only running decides.
        if (!running) {
            return;
        }
        handler.post(new ScanCompleteTask(this, info));
        // Every advertisement adds an entry, so a device that advertises often appears many times;
        // ScanCompleteTask for the same advertisement runs before this entry is added.
        handler.post(() -> {
            pendingResults.add(info);
            onDeviceFound(info);
        });
    }
}
