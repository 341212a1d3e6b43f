/*
 * Gets the BleManager once, when the view model is created, and keeps it for the model's whole
 * life.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.ble.BleManager;

/** The binding screen's model: the link that binds the watch. */
public class BindDeviceViewModel extends ViewModel {
    public final BleManager bleManager = BleManager.getInstance();
}
