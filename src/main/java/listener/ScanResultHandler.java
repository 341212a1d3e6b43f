/*
 * Combines a scan session listener with the GATT callback, so one object handles the scan outcome
 * and then the connection events of the device it picked.
 */
package listener;

import android.bluetooth.BluetoothGattCallback;

import app.bluetooth.BluetoothDeviceInfo;

/** A scan that connects to the first device it found: told what the scan found, then the link's callback. */
public abstract class ScanResultHandler extends BluetoothGattCallback implements ScanSessionListener {
    public abstract void onEmpty();

    public abstract void onFound(BluetoothDeviceInfo device);
}
