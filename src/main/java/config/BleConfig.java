/*
 * One callback for several screens. The mode picks what onConfirm and accept do, and owner must be
 * the matching screen object for that mode.
 */
package config;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;

import io.reactivex.functions.Consumer;

import app.ble.BleManager;
import app.common.TimeUtils;
import app.contacts.FrequentContactsFragment;
import app.dialog.DialogFactory;
import app.health.DeviceFragment;
import app.health.PermissionCallback;

/** A callback that the screens hand out with their owner and a mode; the screens give the modes their work. */
public class BleConfig implements DialogFactory.ConfirmCallback, Consumer<Object> {
    /**
     * A DeviceFragment in mode 4 and a PermissionCallback in mode 3; the cast throws for any other
     * type.
     */
    public final Object owner;
    public final int mode;

    public BleConfig(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    /** Mode 4 (device tab's unbind popup): forgets the watch and shows the tab without it. */
    @Override
    public void onConfirm() {
        // Confirm does nothing in any other mode.
        if (mode == 4) {
            // Disconnects first, so the refresh shows the tab without a watch.
            BleManager.getInstance().disconnect();
            ((DeviceFragment) owner).refreshConnectionState();
        }
    }

    @Override
    public void accept(Object value) {
        // Modes other than 3 and 5 ignore the value, which must be a Boolean in those two.
        switch (mode) {
            case 3: // the answer to READ_CONTACTS: granted opens the frequent contacts
                if ((Boolean) value) {
                    ContentActivity.startFragment(((PermissionCallback) owner).fragment.context,
                            FrequentContactsFragment.class.getCanonicalName(), null);
                }
                break;
            case 5: // location refused before Android 12: true while the system may still ask again
                // A true value gives the plain denied message, false the denied-for-good one.
                TimeUtils.showToast((Boolean) value ? R.string.request_Permission_denied_text
                        : R.string.request_Permission_denied_always_text);
                break;
        }
    }
}
