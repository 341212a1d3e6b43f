/*
 * Handles the GATT callbacks of one connection attempt to the watch and turns them into app state.
 * Control runs from connect to service discovery, then to enabling notifications on the chosen
 * characteristic. When that descriptor write finishes, BleManager gets the gatt, the device and
 * this callback as its listener; from then on DeviceLink writes through write and is told of each
 * finished write. Any drop or failed connect resets DeviceLink, closes the gatt and posts a state
 * that tells a lost link apart from a failed attempt.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.blankj.rxbus.RxBus;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.bluetooth.BluetoothDeviceInfo;
import app.state.ConnectState;
import event.EventTags;
import event.WatchMessage;

/**
 * The callback of one GATT link to the watch. It finds the watch's service (a characteristic that
 * notifies and one that takes writes), enables the notifications, then fills BleManager's link
 * fields. Each state goes out on EventTags.CONNECT_STATE; each notify packet (code byte, then
 * UTF-8 text) goes to BleManager.handler as a WatchMessage.
 */
public final class ConnectCallback extends BluetoothGattCallback {
    /** The standard Client Characteristic Configuration descriptor. */
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Shared with DeviceLink: this callback fills the manager's link fields and sends packets to
     * its handler.
     */
    public final BleManager manager;
    /**
     * The write characteristic of the service picked in discovery; write needs it set.
     */
    private BluetoothGattCharacteristic commands;
    /**
     * True from a finished set-up until the next drop; it picks DISCONNECTED over CONNECT_FAIL.
     */
    private boolean linked;

    public ConnectCallback(BleManager manager) {
        this.manager = manager;
        post(ConnectState.CONNECTING);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Only a successful connect goes on; any other status or state, including a disconnect, is
        // handled below as a teardown.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            gatt.discoverServices();
            return;
        }
        manager.connected = false;
        DeviceLink.reset();
        gatt.close();
        // E.g. a drop after onDescriptorWrite posts DISCONNECTED, while a failed attempt or a
        // discovery that found nothing posts CONNECT_FAIL.
        post(linked ? ConnectState.DISCONNECTED : ConnectState.CONNECT_FAIL);
        linked = false;
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        for (BluetoothGattService service : gatt.getServices()) {
            BluetoothGattCharacteristic notifier = null;
            // Reset for each service, so a write characteristic from one service is never paired
            // with another service's notifier.
            commands = null;
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                int properties = characteristic.getProperties();
                if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    // Within a service the last matching characteristic wins; one that both
                    // notifies and takes writes counts only as the notifier.
                    notifier = characteristic;
                } else if ((properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    commands = characteristic;
                }
            }
            BluetoothGattDescriptor config = notifier == null ? null : notifier.getDescriptor(CCC);
            if (config != null && commands != null && gatt.setCharacteristicNotification(notifier, true)) {
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(config);
                // The first service with both kinds and the descriptor is used; the later ones are
                // not looked at.
                return;
            }
        }
        // No service qualified, so the link is dropped; that comes back through
        // onConnectionStateChange as CONNECT_FAIL.
        gatt.disconnect();
    }

    /** The notifications are on: the link is up, and the watch gets the phone's time. */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        manager.gatt = gatt;
        manager.device = gatt.getDevice();
        manager.bleDevice = new BluetoothDeviceInfo(gatt.getDevice());
        // From here on, DeviceLink's queued writes go through this callback.
        manager.listener = this;
        manager.connected = linked = true;
        post(ConnectState.CONNECTED);
        // Runs after CONNECTED is posted, so the time goes out on a link that is already marked
        // connected.
        TimeSyncRunnable.INSTANCE.run();
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Every finished write, whatever its status, lets DeviceLink send the next packet.
        DeviceLink.onWritten();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // The older form of the callback reads the value from the characteristic and hands it to
        // the newer form.
        onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] packet) {
        if (packet != null && packet.length > 0) {
            // A one-byte packet gives empty text. The code is masked to 0–255, e.g. byte 0x90
            // gives 144 rather than -112.
            String text = new String(packet, 1, packet.length - 1, StandardCharsets.UTF_8);
            // Sent as what 1 to the manager's handler, which handles it on that handler's thread.
            manager.handler.obtainMessage(1, new WatchMessage(packet[0] & 0xff, text)).sendToTarget();
        }
    }

    /** Writes one packet to the watch's command characteristic; false when the phone refused it. */
    boolean write(byte[] packet) {
        commands.setValue(packet);
        // Needs onDescriptorWrite to have set manager.gatt.
        return manager.gatt.writeCharacteristic(commands);
    }

    private static void post(ConnectState state) {
        RxBus.getDefault().post(state, EventTags.CONNECT_STATE);
    }
}
