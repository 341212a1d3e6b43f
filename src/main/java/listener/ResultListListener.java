/*
 * Scan listener that receives the whole list of found devices once, when the scan finishes.
 */
package listener;

import java.util.List;

import app.bluetooth.BluetoothDeviceInfo;

/** Takes the devices that a scan found when it ends. */
public interface ResultListListener extends ScanSessionListener {
    void onResults(List<BluetoothDeviceInfo> results);
}
