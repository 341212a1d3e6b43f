/*
 * Runs one shared BLE scan session and routes its callbacks to whichever listener the session
 * holds. Each scanned device goes to onDeviceFound. That method checks the advertised name against
 * a configured or filter-supplied name and walks the scan record's length-type-data fields. It
 * connects through BluetoothHelper once the record's hex contains the tail of the target address.
 * Batched results go to onResults, which either hands the whole list to a list listener or, in
 * active mode, reports the first device and then connects to it. stopScan tears the session down
 * and queues a task that hands the session's pending results to onResults.
 */
package ble.scan;

import android.annotation.TargetApi;
import android.os.ParcelUuid;
import android.util.ArrayMap;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ble.BleManager;
import app.ble.ConnectCallback;
import app.ble.ScanCallbackImpl;
import app.ble.ScanRecordUtil;
import app.bluetooth.BluetoothDeviceInfo;
import bluetooth.BluetoothHelper;
import model.DeviceConfig;
import listener.ResultListListener;
import listener.ScanResultHandler;
import listener.ScanSessionListener;
import log.Logger;

@TargetApi(18)
public final class BleScanner {

    /**
     * Holder idiom: the JVM creates the single BleScanner when this nested class is first
     * initialised, so creating it needs no locking.
     */
    public static final class InstanceHolder {
        public static final BleScanner instance = new BleScanner();
    }

    /**
     * Deferred connect step for active mode, posted by onResults; it connects to the first device
     * of its list, so the list must not be empty.
     */
    public static final class DeliverResultTask implements Runnable {
        public final List results;
        public final ScanResultHandler handler;

        @Override
        public final void run() {
            BluetoothHelper.Holder.INSTANCE.connect((BluetoothDeviceInfo) results.get(0), handler);
        }

        public DeliverResultTask(List results, ScanResultHandler handler) {
            this.results = results;
            this.handler = handler;
        }
    }

    /**
     * Set to 1 at construction and set back to 1 by stopScan.
     */
    public int state = 1;
    /**
     * Session callback shared by every path here; each method reads the session's listener through
     * this field and casts it to the type its mode expects, so a listener of the wrong type throws
     * ClassCastException.
     */
    public final ScanSession callback = new ScanSession() {
        @Override
        public final void onFinished(boolean success) {
            // Calls onScanStart whatever the success flag is, and does nothing when no listener is
            // set.
            ScanSessionListener listener = callback.listener;
            if (listener != null) {
                ((ScanCallbackImpl) listener).onScanStart();
            }
        }

        @Override
        public final void onDeviceFound(BluetoothDeviceInfo device) {
            ScanSessionListener listener = callback.listener;
            if (listener == null) {
                return;
            }
            
            ScanCallbackImpl callbackImpl = (ScanCallbackImpl) listener;
            BleManager manager = callbackImpl.manager;
            // Set for every found device, before any filtering, so it is true even when this
            // device is then rejected.
            manager.scanning = true;
            
            String targetName;
            String targetAddress;
            
            // The target comes from the manager's config when the callback is forced or has no
            // filter, and otherwise from a filter of the form name|address, which must contain the
            // pipe or parts[1] throws. Only the address tail is compared: "AA:BB:CC:DD:EE:FF"
            // loses its colons to become "AABBCCDDEEFF", and substring(6) keeps "DDEEFF".
            if (callbackImpl.forced || callbackImpl.filter == null) {
                DeviceConfig config = manager.config;
                if (config == null) {
                    // Without a config there is nothing to match against, so scanning is stopped
                    // on the manager.
                    manager.stopScan();
                    return;
                }
                targetName = config.name;
                targetAddress = config.address.replace(":", "").substring(6);
            } else {
                String[] parts = callbackImpl.filter.split("\\|");
                targetName = parts[0];
                targetAddress = parts[1].replace(":", "").substring(6);
            }
            
            // Exact, case-sensitive name match; devices without a name are skipped.
            if (device.getName() == null || !device.getName().equals(targetName)) return;
            
            // Walk the advertising data structures of the scan record
            byte[] record = device.data;
            char[] hexDigits = ScanRecordUtil.HEX_DIGITS;
            if (record != null) {
                Logger.log("ScanRecordUtilMYX23P", "\u8fdb\u5165parseFromBytes");
                ArrayList<ParcelUuid> serviceUuids = new ArrayList<>();
                SparseArray manufacturerData = new SparseArray<>();
                ArrayMap serviceData = new ArrayMap<>();
                int position = 0;
                try {
                    int length;
                    int dataStart;
                    for (; position < record.length; position = length + dataStart) {
                        int typeIndex = position + 1;
                        // Each field starts with a length byte that counts the type byte plus the
                        // data, so one is subtracted to get the data length. For bytes 02 01 06 at
                        // position 0, length 2 becomes 1, the type is at 1, the data starts at 2,
                        // and the next field begins at 3.
                        length = record[position] & 0xff;
                        // A zero length marks the padding after the last field and ends the walk.
                        if (length == 0) {
                            break;
                        }
                        length--;
                        dataStart = typeIndex + 1;
                        int fieldType = record[typeIndex] & 0xff;
                        if (fieldType != 22) {
                            if (fieldType != 255) {
                                switch (fieldType) {
                                    case 1:
                                        {
                                            byte flags = record[dataStart];
                                            break;
                                        }
                                    case 2:
                                    case 3:
                                        {
                                            ScanRecordUtil.parseServiceUuid(record, dataStart, length, 16, serviceUuids);
                                            break;
                                        }
                                    case 4:
                                    case 5:
                                        {
                                            ScanRecordUtil.parseServiceUuid(record, dataStart, length, 32, serviceUuids);
                                            break;
                                        }
                                    case 6:
                                    case 7:
                                        {
                                            ScanRecordUtil.parseServiceUuid(record, dataStart, length, 128, serviceUuids);
                                            break;
                                        }
                                    case 8:
                                    case 9:
                                        {
                                            byte[] nameBytes = ScanRecordUtil.extractBytes(record, dataStart, length);
                                            new String(nameBytes);
                                            break;
                                        }
                                    case 10:
                                        {
                                            byte txPower = record[dataStart];
                                            break;
                                        }
                                    default:
                                        break;
                                }
                            } else {
                                // For manufacturer data, the first two data bytes form a
                                // little-endian key (4C 00 gives 0x004C), and the rest of the
                                // field is stored under that key.
                                manufacturerData.put(((record[dataStart + 1] & 0xff) << 8) + (0xff & record[dataStart]),
                                        ScanRecordUtil.extractBytes(record, dataStart + 2, length - 2));
                            }
                        } else {
                            // The first 16 data bytes are read as a UUID, and the remaining length
                            // minus 16 bytes are stored under it.
                            serviceData.put(ScanRecordUtil.parseUuidFrom(ScanRecordUtil.extractBytes(record, dataStart, 16)),
                                    ScanRecordUtil.extractBytes(record, dataStart + 16, length - 16));
                        }
                    }
                    serviceUuids.isEmpty();
                    Object digits = ScanRecordUtil.HEX_DIGITS;
                } catch (Exception e) {
                    Logger.log("ScanRecordUtil", "unable to parse scan record: " + Arrays.toString(record));
                    Object digits = ScanRecordUtil.HEX_DIGITS;
                }
            }
            
            // The device matches when the hex form of its whole scan record contains the address
            // tail, so the address may sit anywhere in the advertised bytes.
            if (ScanRecordUtil.bytesToHex(device.data).contains(targetAddress)) {
                manager.stopScan();
                
                BleManager scanCallbackImpl = callbackImpl.manager;
                // Scanning is stopped first, and the connect happens only while Bluetooth is
                // enabled.
                if (scanCallbackImpl.isBluetoothEnabled()) {
                    BluetoothHelper.Holder.INSTANCE.connect(device, new ConnectCallback(scanCallbackImpl));
                }
            }
        }

        @Override
        public final void onStart() {
            // Only checks that the listener matches the current mode
            ScanSession session = callback;
            if (session.active) {
                ScanResultHandler handler = (ScanResultHandler) session.listener;
            } else {
                ResultListListener listener = (ResultListListener) session.listener;
            }
        }

        @Override
        public final void onResults(List<BluetoothDeviceInfo> results) {
            ScanSession session = callback;
            if (session.active) {
                ScanResultHandler handler = (ScanResultHandler) session.listener;
                // Null and empty lists both report onEmpty. Otherwise the handler learns of the
                // first device at once, and DeliverResultTask connects to it 100 ms later on the
                // main thread.
                if (results == null || results.size() < 1) {
                    if (handler != null) {
                        handler.onEmpty();
                    }
                } else {
                    if (handler != null) {
                        BluetoothDeviceInfo first = results.get(0);
                        handler.onFound(first);
                    }
                    android.os.Handler helper = new android.os.Handler(android.os.Looper.getMainLooper());
                    helper.postDelayed(new DeliverResultTask(results, handler), 100L);
                }
            } else {
                ScanSessionListener listener = session.listener;
                ResultListListener resultListListener = (ResultListListener) listener;
                if (resultListListener != null) {
                    resultListListener.onResults(results);
                }
            }
        }
    };

    /**
     * Synchronized on this scanner so two callers cannot interleave the teardown. The platform
     * scan is stopped, the session is marked not running and its thread quit, and both handler
     * queues are cleared before ScanRestartTask is posted, leaving that task as the only queued
     * one.
     */
    public final synchronized void stopScan() {
        BluetoothHelper instance = BluetoothHelper.Holder.INSTANCE;
        instance.adapter.stopLeScan(callback);
        state = 1;
        ScanSession session = callback;
        session.running = false;
        session.handlerThread.quit();
        session.handler.removeCallbacksAndMessages(null);
        session.timeoutHandler.removeCallbacksAndMessages(null);
        session.handler.post(new ScanRestartTask(session));
    }
}
