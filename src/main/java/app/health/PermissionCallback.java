/*
 * Receives the choices from a contacts permission dialog: confirming requests READ_CONTACTS
 * through the given PermissionHelper and subscribes BleConfig with code 3 to the result, while
 * cancelling does nothing. PermissionClickListener creates it when the permission is missing.
 */
package app.health;

import android.annotation.SuppressLint;

import app.dialog.PermissionDialogFragment;
import config.BleConfig;
import permission.PermissionHelper;

public final class PermissionCallback implements PermissionDialogFragment.PermissionDialogListener {

    public final WatchManagerFragment fragment;
    public final PermissionHelper permissionHelper;

    public PermissionCallback(WatchManagerFragment settingFragment, PermissionHelper permissionHelper) {
        this.fragment = settingFragment;
        this.permissionHelper = permissionHelper;
    }

    @Override
    @SuppressLint("CheckResult")
    public final void onConfirm() {
        permissionHelper.request("android.permission.READ_CONTACTS").subscribe(new BleConfig(this, 3));
    }


    @Override
    public final void cancel() {
    }
}
