/*
 * Adapts the result-list listener to a single onScanFinished call with the found devices, and
 * declares a plain completion callback.
 */
package callback;

import java.util.List;

import app.bluetooth.BluetoothDeviceInfo;
import listener.ResultListListener;

/** A scan listener that takes the found devices when the scan ends. */
public abstract class ScanCallback implements ResultListListener {
    public abstract void onScanFinished(List<BluetoothDeviceInfo> scanResult);

    @Override
    public void onResults(List<BluetoothDeviceInfo> results) {
        // Passes the list on unchanged.
        onScanFinished(results);
    }

    /** Told when a scan has finished. */
    public interface CompleteListener {
        void onComplete();
    }
}
