package listener;

import android.bluetooth.BluetoothGattCallback;

/** A scan that connects to the first device it found: told when the scan ends, then the link's callback. */
public abstract class ScanResultHandler extends BluetoothGattCallback implements SyncConstants {
    public abstract void onEmpty();
}
