/*
 * Callback that BleManager.startScan creates for each scan request; it logs the start and the
 * finished device list, and clears BleManager.scanning when the scan ends.
 */
package app.ble;

import callback.ScanCallback;
import app.bluetooth.BluetoothDeviceInfo;
import app.util.JsonUtils;
import log.Logger;

import java.util.List;

public final class ScanCallbackImpl extends ScanCallback {

    public final boolean forced;
    public final String filter;
    public final BleManager manager;

    public ScanCallbackImpl(BleManager manager, boolean forced, String filter) {
        this.manager = manager;
        this.forced = forced;
        this.filter = filter;
        this.completeListener = null;
    }

    public final CompleteListener completeListener;

    @Override
    public void onScanFinished(List<BluetoothDeviceInfo> scanResult) {
        Logger.info("BLEManager", "蓝牙扫描完成" + JsonUtils.toJson(scanResult));
        manager.scanning = false;
        if (completeListener != null)
            completeListener.onComplete();
    }

    /**
     * startScan also calls this when Bluetooth is off or another scan is active, so this log can
     * appear with no scan running.
     */
    public void onScanStart() {
        Logger.info("BLEManager", "蓝牙开始扫描");
    }
}
