/*
 * Listener for a permission dialog: on confirm it requests the CAMERA permission through the
 * PermissionHelper and passes the result to a PermissionResultConsumer built with this callback
 * and 1, while cancel does nothing.
 */
package app.health;

import android.Manifest;
import android.annotation.SuppressLint;

import app.dialog.PermissionDialogFragment;
import consumer.PermissionResultConsumer;
import permission.PermissionHelper;

public final class CameraPermissionCallback implements PermissionDialogFragment.PermissionDialogListener {

    public final DeviceFragment fragment;

    public final PermissionHelper permissionRequester;

    public CameraPermissionCallback(
            DeviceFragment fragment,
            PermissionHelper requester) {
        this.fragment = fragment;
        this.permissionRequester = requester;
    }

    @Override
    @SuppressLint("CheckResult")
    public final void onConfirm() {
        // The subscription this returns is not stored, which is what the CheckResult suppression
        // covers.
        permissionRequester
                .request(Manifest.permission.CAMERA)
                .subscribe(new PermissionResultConsumer(this, 1));
    }

    @Override
    public final void cancel() {
        // 无需处理取消
    }
}
