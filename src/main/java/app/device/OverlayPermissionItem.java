/*
 * Fills the row texts for the draw-over-other-apps permission and opens the system overlay
 * permission screen for this package.
 */
package app.device;

import android.content.Intent;
import android.net.Uri;

import com.melrolio.watch.R;

import app.model.BasePermissionItem;

public final class OverlayPermissionItem extends BasePermissionItem {
    public final SportPermissionFragment fragment;

    public OverlayPermissionItem(SportPermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadTexts() {
        String app_name = fragment.x(R.string.app_name);
        title = fragment.x(R.string.permission_sport_suspension_title);
        describe = fragment.getString(R.string.permission_sport_suspension_describe, app_name);
        operate = fragment.x(R.string.permission_sport_suspension_operate);
    }

    @Override
    public final void openSettings() {
        String s = "android.settings.action.MANAGE_OVERLAY_PERMISSION";
        Intent intent = new Intent(s, Uri.parse("package:" + fragment.getActivity().getPackageName()));
        // Started through the fragment with request code 11, so the result comes back to the
        // fragment tagged with that code.
        fragment.startActivityForResult(intent, 11);
    }
}
