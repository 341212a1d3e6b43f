package devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the watch (a device): over Robolectric's Bluetooth shadows it advertises its name
 * and MAC (also in its manufacturer data) to the phone's LE scans, accepts a GATT connection to a
 * service with a write and a notify characteristic, records each packet that the phone writes,
 * and sends notify packets (message code byte, then UTF-8 text) when told.
 */
public final class Watch {
    /** The packets the phone wrote, in order. */
    public final List<byte[]> packets = new ArrayList<>();
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final byte[] record;
    private final BluetoothGattCharacteristic notifier = new BluetoothGattCharacteristic(UUID.randomUUID(),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    private BluetoothGatt gatt;

    public Watch(String name, String mac) {
        adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.writeBytes(nameBytes);
        out.writeBytes(new byte[]{9, (byte) 0xff, (byte) 0xff, (byte) 0xff});
        for (String part : mac.split(":")) {
            out.write(Integer.parseInt(part, 16));
        }
        record = out.toByteArray();

        // UUIDs here are random on each build, unlike a real watch, whose service and
        // characteristics keep fixed UUIDs.
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                // A packet is recorded when the phone sets the characteristic's value, even if no
                // GATT write follows; a real watch gets only what a write delivers.
                packets.add(value.clone());
                return super.setValue(value);
            }
        });
        notifier.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifier);
        shadowOf(device).setGattConnectionInterceptor(newGatt -> {
            gatt = newGatt;
            shadowOf(newGatt).addDiscoverableService(service);
            shadowOf(newGatt).allowCharacteristicNotification(notifier);
            new Handler(Looper.getMainLooper()).post(newGatt::connect);
        });
    }

    /** One advertisement to every LE scan that runs. */
    public void advertise() {
        // One advertisement per call, to the scans running then; a real device keeps advertising
        // on its own.
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            scan.onLeScan(device, -60, record);
        }
    }

    public void send(int code, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] packet = new byte[bytes.length + 1];
        packet[0] = (byte) code;
        System.arraycopy(bytes, 0, packet, 1, bytes.length);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notifier, packet);
    }
}
