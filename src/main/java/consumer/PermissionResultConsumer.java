/*
 * Permission callback that opens the QR scanner screen from the owner's fragment context when the
 * camera was granted.
 */
package consumer;

import com.melrolio.watch.base.ContentActivity;

import app.device.QrScanFragment;
import app.health.CameraPermissionCallback;

import io.reactivex.functions.Consumer;

/** The answer to the device tab's CAMERA request (mode 1, the only one): granted opens the QR scanner. */
public final class PermissionResultConsumer implements Consumer<Object> {
    public final CameraPermissionCallback owner;

    public PermissionResultConsumer(CameraPermissionCallback owner, int mode) {
        this.owner = owner;
    }

    @Override
    public void accept(Object granted) {
        // A refusal does nothing, and the value must be a Boolean.
        if ((Boolean) granted) {
            ContentActivity.startFragment(owner.fragment.context, QrScanFragment.class.getCanonicalName(), null);
        }
    }
}
