/*
 * Maps a power dialog mode to a watch command sent on confirm: mode 1 sends 6, mode 2 sends 5 and
 * mode 3 sends 7, each to DeviceLink.deviceId with an empty payload, and any other mode sends
 * nothing.
 */
package app.health;

import app.dialog.DialogFactory;
import app.ble.DeviceLink;

public final class ModeCallback implements DialogFactory.ConfirmCallback {

    public final int mode;

    public ModeCallback(int i) {
        this.mode = i;
    }

    @Override
    public final void onConfirm() {
        int i = this.mode;
        int i2 = WatchManagerFragment.STATE_IDLE;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    byte[] bArr = new byte[0];
                    DeviceLink.sendCommand(DeviceLink.deviceId, (byte) 7, bArr);
                    return;
                }
                return;
            }
            byte[] bArr2 = new byte[0];
            DeviceLink.sendCommand(DeviceLink.deviceId, (byte) 5, bArr2);
            return;
        }
        byte[] bArr3 = new byte[0];
        DeviceLink.sendCommand(DeviceLink.deviceId, (byte) 6, bArr3);
    }
}
