/*
 * Makes the connected watch ring on tap. It checks the watch view model's link state and sends the
 * find-watch command with an empty payload to DeviceLink.deviceId. When there is no link it shows
 * the none_device toast instead.
 */
package app.listener;

import android.view.View;

import com.melrolio.watch.R;

import app.ble.DeviceLink;
import app.common.TimeUtils;
import app.health.WatchManagerFragment;
import viewmodel.WatchViewModel;

/** The watch tab's find-watch row (mode 2, the only one): the watch rings, when connected. */
public final class ItemClickListener implements View.OnClickListener {
    /** The find-watch command: the code names none, so this byte was chosen (see README). */
    public static final byte FIND_WATCH = 0x08;
    public final WatchManagerFragment fragment;

    /**
     * The mode is ignored, so all instances act alike.
     */
    public ItemClickListener(WatchManagerFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (((WatchViewModel) fragment.viewModel).isConnected()) {
            // The command takes no arguments, so the payload is a zero-length array.
            DeviceLink.sendCommand(DeviceLink.deviceId, FIND_WATCH, new byte[0]);
        } else {
            TimeUtils.showToast(fragment.getString(R.string.none_device));
        }
    }
}
