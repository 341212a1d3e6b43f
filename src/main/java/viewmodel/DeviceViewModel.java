/*
 * Device tab model that reads the BleManager singleton's connected flag on each call.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import app.ble.BleManager;

/** The device tab's model: the link to the watch and whether it is up. */
public class DeviceViewModel extends ViewModel {
    public final BleManager connection = BleManager.getInstance();

    public boolean isConnected() {
        return connection.connected;
    }
}
