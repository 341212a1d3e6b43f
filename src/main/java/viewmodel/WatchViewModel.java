/*
 * Watch tab model that reads the BleManager singleton's connected flag on each call.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import app.ble.BleManager;

/** The watch tab's model: whether the watch is connected. */
public class WatchViewModel extends ViewModel {
    public boolean isConnected() {
        return BleManager.getInstance().connected;
    }
}
