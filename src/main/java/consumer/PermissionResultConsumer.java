package consumer;

import com.melrolio.watch.base.ContentActivity;

import app.device.QrScanFragment;
import app.health.CameraPermissionCallback;

/** The answer to the device tab's CAMERA request (mode 1): granted opens the QR scanner. */
public final class PermissionResultConsumer implements t8.c {
    public final CameraPermissionCallback owner;
    public final int mode;

    public PermissionResultConsumer(CameraPermissionCallback owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void accept(Object granted) {
        if (mode == 1 && (Boolean) granted) {
            ContentActivity.startFragment(owner.fragment.context, QrScanFragment.class.getCanonicalName(), null);
        }
    }
}
