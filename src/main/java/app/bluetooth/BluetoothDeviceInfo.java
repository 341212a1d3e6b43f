/*
 * Carries one Bluetooth device together with raw data bytes, a signal strength and a timestamp,
 * and lets them travel as a Parcelable. The four values are written and read back in the fixed
 * order device, data, rssi, timestamp, so writeToParcel and the Parcel constructor must change
 * together. When no device is held, the name and address getters return null and the label is an
 * empty string.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public final class BluetoothDeviceInfo implements Parcelable {
    public BluetoothDevice device;
    public byte[] data;
    public int rssi;
    public long timestamp;

    /**
     * The platform rebuilds instances through this; each one goes through the Parcel constructor,
     * and newArray only allocates empty slots.
     */
    public static final Creator<BluetoothDeviceInfo> CREATOR = new Creator<BluetoothDeviceInfo>() {
        @Override
        public BluetoothDeviceInfo createFromParcel(Parcel in) {
            return new BluetoothDeviceInfo(in);
        }

        @Override
        public BluetoothDeviceInfo[] newArray(int size) {
            return new BluetoothDeviceInfo[size];
        }
    };

    /**
     * Leaves data null, rssi 0 and timestamp 0.
     */
    public BluetoothDeviceInfo(BluetoothDevice bluetoothDevice) {
        this.device = bluetoothDevice;
    }

    public BluetoothDeviceInfo(BluetoothDevice bluetoothDevice, int rssi, byte[] data, long timestamp) {
        this.device = bluetoothDevice;
        this.data = data;
        this.rssi = rssi;
        this.timestamp = timestamp;
    }

    public BluetoothDeviceInfo(Parcel parcel) {
        // The device class's own loader is passed so its Parcelable can be found while
        // unmarshalling.
        BluetoothDevice bluetoothDevice = (BluetoothDevice) parcel.readParcelable(BluetoothDevice.class.getClassLoader());
        this.device = bluetoothDevice;
        this.data = parcel.createByteArray();
        this.rssi = parcel.readInt();
        this.timestamp = parcel.readLong();
    }

    public final int describeContents() {
        return 0;
    }

    public final String getAddress() {
        BluetoothDevice bluetoothDevice = this.device;
        return bluetoothDevice != null ? bluetoothDevice.getAddress() : null;
    }

    public final String getDeviceLabel() {
        BluetoothDevice bluetoothDevice = this.device;
        if (bluetoothDevice == null) {
            return "";
        }
        String name = bluetoothDevice.getName();
        // The name is joined straight onto the address with no separator between them.
        return name + "" + bluetoothDevice.getAddress();
    }

    public final String getName() {
        BluetoothDevice bluetoothDevice = this.device;
        if (bluetoothDevice != null) {
            return bluetoothDevice.getName();
        }
        return null;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.device, flags);
        parcel.writeByteArray(this.data);
        parcel.writeInt(this.rssi);
        parcel.writeLong(this.timestamp);
    }
}
