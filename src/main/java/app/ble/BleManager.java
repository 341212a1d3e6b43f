package app.ble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import blelog.BleLog;
import bluetooth.BluetoothHelper;
import config.BleConfig;
import app.bluetooth.BluetoothDeviceInfo;
import model.DeviceConfig;
import app.util.AppUtils;
import ble.scan.BleScanner;
import ble.scan.ScanSettings;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Process-wide holder of connection state. Its fields are public and are written directly by
 * EventHandler, the save tasks and ScanCallbackImpl.
 */
public final class BleManager {
    public static volatile BleManager instance;

    /**
     * Double-checked lazy creation. The outer check skips the lock once an instance exists, and
     * the inner check stops two threads that both saw null from creating two instances.
     */
    public static BleManager getInstance() {
        if (instance == null)
            synchronized (BleManager.class) {
                if (instance == null)
                    instance = new BleManager();
            }
        return instance;
    }

    public BleConfig bleConfig;
    public BluetoothDevice device;
    public BluetoothGatt gatt;

    public boolean connected = false;
    public boolean scanning = false;
    public boolean supportsBlood = false;
    public boolean supportsStep = false;
    public boolean infoReceived = false;
    public BluetoothDeviceInfo bleDevice;

    public BleCallback callback;

    public DeviceConfig config;

    public Timer scanTimer, heartTimer = new Timer();

    public ConnectCallback listener;

    public Application application;
    public ArrayList<byte[]> pendingPackets;
    public int minHeart = 0, maxHeart = 0;
    public long lastReceiveTime;

    @SuppressLint("HandlerLeak")
    public EventHandler handler = new EventHandler(this);

    /**
     * Returns early until a device config is set. Each call replaces the timer, so one repeating
     * scan task runs at once and then every 15 seconds.
     */
    public void startPeriodicScan() {
        if (BleManager.getInstance().config == null)
            return;
        if (scanTimer != null)
            scanTimer.cancel();
        scanTimer = new Timer();
        scanTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                BleManager.this.startScan(true, null);
            }
        }, 0, 15 * 1000);
    }

    /**
     * Returns without scanning when Bluetooth is off or a scan is already running. forced and
     * filter only reach the callback.
     */
    public void startScan(boolean forced, String filter) {
        if (!isBluetoothEnabled()) return;
        BluetoothHelper helper = BluetoothHelper.Holder.INSTANCE;
        BleScanner bleScanner = BleScanner.InstanceHolder.instance;
        // state 2: a scan is already running
        if (bleScanner.state == 2) {
            return;
        }
        ScanCallbackImpl callback = new ScanCallbackImpl(this, forced, filter);
        if (!helper.isEnabled()) {
            BleLog.d("Bluetooth not enable!");
            callback.onScanStart();
            return;
        }
        ScanSettings scanSettings = helper.scanSettings;
        UUID[] uuids = scanSettings.uuids;
        String[] names = scanSettings.names;
        String address = scanSettings.address;
        boolean scanFlag = scanSettings.scanning;
        long timeoutMillis = scanSettings.timeoutMillis;
        // State is checked again under the scanner lock, so two callers that both passed the
        // earlier check cannot both start a scan. The second caller only gets onScanStart.
        synchronized (bleScanner) {
            // state 1: idle
            if (bleScanner.state != 1) {
                BleLog.i("scan action already exists, complete the previous scan action first");
                callback.onScanStart();
            } else {
                bleScanner.callback.prepare(names, address, scanFlag, timeoutMillis, callback);
                boolean started = helper.adapter.startLeScan(uuids, bleScanner.callback);
                // State becomes 2 only if the adapter accepted the scan. If it did not, the state
                // stays idle so a later call can try again.
                bleScanner.state = started ? 2 : 1;
                bleScanner.callback.notifyScanStarted(started);
            }
        }
    }

    public void stopScan() {
        scanning = false;
        BleScanner.InstanceHolder.instance.stopScan();
    }

    public boolean isBluetoothEnabled() {
        return BluetoothHelper.Holder.INSTANCE.isEnabled();
    }

    /**
     * Clears the capability flags and the stored device key before dropping the link. The watch
     * is forgotten, so the scanning for it ends too: the periodic scan's timer is cancelled and a
     * running scan stopped (stopScan on a scanner that never ran would throw). Setting config to
     * null makes later startPeriodicScan calls return early until a watch is bound again.
     */
    public void disconnect() {
        connected = false;
        supportsBlood = false;
        supportsStep = false;
        AppUtils.removeKey("KEY_BLE_CONNECT_DEV");
        if (bleDevice != null) {
            BluetoothHelper.Holder.INSTANCE.disconnectDevice(bleDevice);
        }
        config = null;
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        if (BleScanner.InstanceHolder.instance.state == 2)
            stopScan();
    }

    public interface BleCallback {

    }
}
