/*
 * Holds the app-wide Bluetooth adapter, the scan settings and one GATT link per device address;
 * connect and disconnectDevice share the link map under the object's lock.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import java.util.HashMap;
import java.util.Map;

import app.bluetooth.BluetoothDeviceInfo;
import app.util.AppUtils;
import ble.scan.ScanSettings;

/** The phone's Bluetooth: its adapter (set by MyApp), the scan settings and the GATT links by address. */
public final class BluetoothHelper {
    /**
     * Created on the first access of Holder; class initialization makes that happen once.
     */
    public static final class Holder {
        public static final BluetoothHelper INSTANCE = new BluetoothHelper();
    }

    /**
     * Null until assigned, and isEnabled is false while it is null.
     */
    public BluetoothAdapter adapter;
    public final ScanSettings scanSettings = new ScanSettings();
    private final Map<String, BluetoothGatt> links = new HashMap<>();

    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /** Opens a GATT link to the device; the callback hears how it goes. */
    public synchronized void connect(BluetoothDeviceInfo device, BluetoothGattCallback callback) {
        // Connects directly (autoConnect false) over LE; a second connect to the same address
        // replaces its map entry.
        links.put(device.getAddress(), device.device.connectGatt(AppUtils.application, false, callback, BluetoothDevice.TRANSPORT_LE));
    }

    /** Drops the device's link; its callback hears of the loss. */
    public synchronized void disconnectDevice(BluetoothDeviceInfo device) {
        // The link is removed before disconnecting, and an address with no link is ignored.
        BluetoothGatt gatt = links.remove(device.getAddress());
        if (gatt != null) {
            gatt.disconnect();
        }
    }
}
