/*
 * Handles clicks for several screens through one listener class: the type given at construction
 * picks the branch, and the held fragment is cast to the class that branch expects. Type 0 opens
 * the health data screen from HealthFragment, type 1 asks WatchManagerFragment for power dialog 1,
 * type 2 finishes the permission screen's activity, type 3 acts as back on the web screen, and any
 * other type cancels and dismisses a PermissionDialogFragment. A type paired with the wrong
 * fragment class throws ClassCastException on click, not at construction.
 */
package app.health;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;

import app.device.SystemPermissionFragment;
import app.device.WebFragment;
import app.dialog.PermissionDialogFragment;
import health.HealthDataFragment;
import app.common.TimeUtils;
import viewmodel.HealthViewModel;
import viewmodel.WatchViewModel;

public final class ActionClickListener implements View.OnClickListener {

    public final int type;
    public final Fragment fragment;

    /**
     * The type is stored as given with no range check, so every value outside 0 to 3 takes the
     * default branch.
     */
    public ActionClickListener(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HealthFragment healthFragment = (HealthFragment) this.fragment;
                int i = HealthFragment.DEFAULT_VALUE;
                // The screen opens only with a connected watch; otherwise a none_device toast is
                // shown and nothing else happens.
                if (((HealthViewModel) healthFragment.viewModel).isConnected()) {
                    Bundle bundle = new Bundle();
                    // HealthDataFragment receives KYE_HEALTH_TYPE 3 here, while
                    // CommandClickListener type 0 passes 2 to the same screen.
                    bundle.putInt("KYE_HEALTH_TYPE", 3);
                    ContentActivity.startFragment(healthFragment.requireContext(), HealthDataFragment.class.getCanonicalName(), bundle);
                    return;
                }
                TimeUtils.showToast(healthFragment.getString(R.string.none_device));
                return;
            case 1:
                WatchManagerFragment settingFragment = (WatchManagerFragment) this.fragment;
                int i2 = WatchManagerFragment.STATE_IDLE;
                if (((WatchViewModel) settingFragment.viewModel).isConnected()) {
                    settingFragment.showPowerDialog(1);
                    return;
                } else {
                    TimeUtils.showToast(settingFragment.getString(R.string.none_device));
                    return;
                }
            case 2:
                Fragment permissionFragment = (SystemPermissionFragment) this.fragment;
                int i3 = SystemPermissionFragment.DEFAULT_VALUE;
                permissionFragment.getActivity().finish();
                return;
            case 3:
                Fragment webFragment = (WebFragment) this.fragment;
                int i4 = WebFragment.DEFAULT_VALUE;
                webFragment.requireActivity().onBackPressed();
                return;
            default:
                PermissionDialogFragment dialogFragment = (PermissionDialogFragment) this.fragment;
                // The listener is optional: with none set, the dialog is still dismissed.
                PermissionDialogFragment.PermissionDialogListener listener = dialogFragment.listener;
                if (listener != null) {
                    listener.cancel();
                }
                dialogFragment.dismissDialog();
                return;
        }
    }

}
