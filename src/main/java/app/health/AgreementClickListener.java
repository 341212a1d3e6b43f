/*
 * Handles clicks for three device-screen actions, and the mode given at construction picks one.
 * Mode 0 opens the user agreement as a web page, and mode 1 starts the QR scanner once the
 * Bluetooth and camera checks pass. Any other mode opens the help screen, and the owning
 * DeviceFragment supplies the context, strings and fragment manager that each action uses.
 */
package app.health;

import android.view.View;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;

import java.util.Locale;

import app.ble.BleManager;
import app.device.HelpFragment;
import app.device.QrScanFragment;
import app.device.WebFragment;
import app.dialog.PermissionDialogFragment;
import permission.PermissionHelper;
import app.common.TimeUtils;

public final class AgreementClickListener implements View.OnClickListener {
    /**
     * Fixed for each instance, so the one class serves several buttons, each built with its own
     * mode.
     */
    public final int mode;
    public final DeviceFragment owner;

    public AgreementClickListener(DeviceFragment deviceFragment, int id) {
        this.mode = id;
        this.owner = deviceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Chinese keeps its own page, any other language gets the English one.
                String lang = Locale.getDefault().getLanguage().toLowerCase();
                // For example, a French device builds fb_user_agreement.html?lang=en, while a
                // Chinese one builds ?lang=zh; the page title is the user_agreement string.
                WebFragment.openUrl(this.owner.requireContext(), this.owner.getString(R.string.user_agreement),
                        new StringBuilder("https://wap.company.example/fb_user_agreement.html?lang=")
                                .append(!lang.equals("zh") ? "en" : lang).toString());
                return;
            case 1:
                // The QR scanner needs Bluetooth on and the camera permission.
                if (BleManager.getInstance().isBluetoothEnabled()) {
                    PermissionHelper permissionHelper = new PermissionHelper(this.owner.requireActivity());
                    // If the permission is already granted, the scanner opens at once. Otherwise
                    // the request dialog gets a CameraPermissionCallback that holds this same
                    // helper.
                    if (permissionHelper.isGranted("android.permission.CAMERA")) {
                        ContentActivity.startFragment(this.owner.context, QrScanFragment.class.getCanonicalName(), null);
                    } else {
                        new PermissionDialogFragment(this.owner.context, "android.permission.CAMERA",
                                new CameraPermissionCallback(this.owner, permissionHelper))
                                .show(this.owner.getParentFragmentManager(), DeviceFragment.class.getCanonicalName());
                    }
                } else {
                    // With Bluetooth off, only a toast appears, and no permission is checked or
                    // requested.
                    TimeUtils.showToast(this.owner.getString(R.string.ble_not_open));
                }
                return;
            default:
                ContentActivity.startFragment(this.owner.requireContext(), HelpFragment.class.getCanonicalName(), null);
                return;
        }
    }

}
