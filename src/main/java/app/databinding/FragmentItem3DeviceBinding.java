/*
 * Holds the views of the device tab: the battery image, the setting rows, the no-device block and
 * the watch's status texts. All of them are built by the caller and passed in, and getRoot gives
 * the ConstraintLayout that the fragment shows.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_item3_device. */
public final class FragmentItem3DeviceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView batteryProgressBar;
    public final ConstraintLayout clBackProtect, clEdition, clEliminate, clHelp, clNoDevice, clNotificationManager,
            clNotificationPermission, clPersonalData, clPrivacyPolicy;
    /**
     * The only row held as a LinearLayout; the other rows are ConstraintLayouts.
     */
    public final LinearLayout clSetting;
    public final ConstraintLayout clSportPermission, clUserAgreement, clUserInfo;
    public final TextView noDevice, textCleardata, textVersion, tvConnectStatus, tvDisconnectBinding,
            tvDisconnectBinding1, tvDownload, tvPower, tvWatchName;
    /** The clear-data row, which anchors its popup. */
    public final View clearData;

    /**
     * The parameters include thirteen ConstraintLayouts, counting root, and nine TextViews in a
     * fixed order, so passing two of one type in swapped order still compiles and binds the wrong
     * view.
     */
    public FragmentItem3DeviceBinding(ConstraintLayout root, ImageView batteryProgressBar, ConstraintLayout clBackProtect,
            ConstraintLayout clEdition, ConstraintLayout clEliminate, ConstraintLayout clHelp, ConstraintLayout clNoDevice,
            ConstraintLayout clNotificationManager, ConstraintLayout clNotificationPermission,
            ConstraintLayout clPersonalData, ConstraintLayout clPrivacyPolicy, LinearLayout clSetting,
            ConstraintLayout clSportPermission, ConstraintLayout clUserAgreement, ConstraintLayout clUserInfo,
            TextView noDevice, TextView textCleardata, TextView textVersion, TextView tvConnectStatus,
            TextView tvDisconnectBinding, TextView tvDisconnectBinding1, TextView tvDownload, TextView tvPower,
            TextView tvWatchName) {
        this.root = root;
        this.batteryProgressBar = batteryProgressBar;
        this.clBackProtect = clBackProtect;
        this.clEdition = clEdition;
        this.clEliminate = clEliminate;
        this.clHelp = clHelp;
        this.clNoDevice = clNoDevice;
        this.clNotificationManager = clNotificationManager;
        this.clNotificationPermission = clNotificationPermission;
        this.clPersonalData = clPersonalData;
        this.clPrivacyPolicy = clPrivacyPolicy;
        this.clSetting = clSetting;
        this.clSportPermission = clSportPermission;
        this.clUserAgreement = clUserAgreement;
        this.clUserInfo = clUserInfo;
        this.noDevice = noDevice;
        this.textCleardata = textCleardata;
        this.textVersion = textVersion;
        this.tvConnectStatus = tvConnectStatus;
        this.tvDisconnectBinding = tvDisconnectBinding;
        this.tvDisconnectBinding1 = tvDisconnectBinding1;
        this.tvDownload = tvDownload;
        this.tvPower = tvPower;
        this.tvWatchName = tvWatchName;
        // clearData and clEliminate are one view, so a listener set through either name belongs to
        // the same row.
        this.clearData = clEliminate;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
