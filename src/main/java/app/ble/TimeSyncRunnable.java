/*
 * Sends the current epoch milliseconds as decimal text with command byte 0x09 to
 * DeviceLink.deviceId after DeviceLink.ensureConnected, then calls DeviceLink.finishSync.
 */
package app.ble;

/**
 * Runnable that performs time synchronization.
 */
public final class TimeSyncRunnable implements Runnable {

    public static final TimeSyncRunnable INSTANCE = new TimeSyncRunnable();

    @Override
    public void run() {
        int count = SyncConstants.count;
        DeviceLink.ensureConnected();
        String value = System.currentTimeMillis() + "";
        DeviceLink.sendCommand(DeviceLink.deviceId, (byte) 0x09, value.getBytes());
        DeviceLink.finishSync();
    }
}
