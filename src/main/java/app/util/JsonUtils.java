/*
 * Wraps one shared Gson instance that writes BluetoothDevice values as their address string.
 * toJson and fromJson both use it, and GSON exposes the same instance.
 */
package app.util;

import android.bluetooth.BluetoothDevice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

/** JSON through Gson. A Bluetooth device is written as its address. */
public final class JsonUtils {
    /**
     * A hierarchy adapter also applies to subclasses of BluetoothDevice. Only writing is covered,
     * so no device is rebuilt from JSON here.
     */
    private static final Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(BluetoothDevice.class,
            (JsonSerializer<BluetoothDevice>) (device, type, context) -> new JsonPrimitive(device.getAddress())).create();

    public static final Gson GSON = gson;

    public static String toJson(Object value) {
        return gson.toJson(value);
    }

    /** The value that the JSON holds, or null for null text. */
    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
