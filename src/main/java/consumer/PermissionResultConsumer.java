package consumer;

import com.melrolio.watch.base.ContentActivity;

import app.device.QrScanFragment;
import app.health.CameraPermissionCallback;

/** The answer to the device tab's CAMERA request (mode 1, the only one): granted opens the QR scanner. */
public final class PermissionResultConsumer implements t8.c {
    public final CameraPermissionCallback owner;

    public PermissionResultConsumer(CameraPermissionCallback owner, int mode) {
        this.owner = owner;
    }

    @Override
    public void accept(Object granted) {
        if ((Boolean) granted) {
            ContentActivity.startFragment(owner.fragment.context, QrScanFragment.class.getCanonicalName(), null);
        }
    }
}
