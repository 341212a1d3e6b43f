/*
 * Handles two buttons of WatchManagerFragment; each acts only while the watch is connected and
 * otherwise shows a none_device toast. Type 0 opens the frequent contacts screen once
 * READ_CONTACTS is granted, and any other type asks the fragment for power dialog 3.
 */
package app.health;

import android.view.View;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;

import app.contacts.FrequentContactsFragment;
import app.dialog.PermissionDialogFragment;
import permission.PermissionHelper;
import app.common.TimeUtils;
import viewmodel.WatchViewModel;

public final class PermissionClickListener implements View.OnClickListener {

    public final int type;
    public final WatchManagerFragment fragment;

    /**
     * There is no range check on the type: every value other than 0 takes the default branch.
     */
    public PermissionClickListener(WatchManagerFragment settingFragment, int i) {
        this.type = i;
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                WatchManagerFragment settingFragment = this.fragment;
                int i = WatchManagerFragment.STATE_IDLE;
                if (((WatchViewModel) settingFragment.viewModel).isConnected()) {
                    // A new helper is built on the fragment's activity for each click.
                    PermissionHelper permissionHelper = new PermissionHelper(settingFragment.requireActivity());
                    // The contacts screen opens only if READ_CONTACTS is already granted. Otherwise
                    // a permission dialog is shown, and PermissionCallback requests the permission
                    // on confirm.
                    if (permissionHelper.isGranted("android.permission.READ_CONTACTS")) {
                        // FrequentContactsFragment is started with a null bundle, so it receives
                        // no arguments.
                        ContentActivity.startFragment(settingFragment.context, FrequentContactsFragment.class.getCanonicalName(), null);
                    } else {
                        // PermissionCallback gets the same helper that checked the grant, so the
                        // request on confirm uses the same activity.
                        PermissionDialogFragment permissionDialogFragment = new PermissionDialogFragment(settingFragment.context, "android.permission.READ_CONTACTS", new PermissionCallback(settingFragment, permissionHelper));
                        permissionDialogFragment.show(settingFragment.getParentFragmentManager(), DeviceFragment.class.getCanonicalName());
                    }
                } else {
                    TimeUtils.showToast(settingFragment.getString(R.string.none_device));
                }
                return;
            default:
                WatchManagerFragment settingFragment2 = this.fragment;
                int i2 = WatchManagerFragment.STATE_IDLE;
                if (((WatchViewModel) settingFragment2.viewModel).isConnected()) {
                    settingFragment2.showPowerDialog(3);
                    return;
                } else {
                    TimeUtils.showToast(settingFragment2.getString(R.string.none_device));
                    return;
                }
        }
    }

}
