/*
 * Logs the Bluetooth code's debug and info messages under one fixed tag.
 */
package blelog;

import android.util.Log;

/** The Bluetooth core's log. */
public final class BleLog {
    private static final String TAG = "BleLog";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
