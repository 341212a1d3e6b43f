/*
 * Handles clicks for three device-screen actions, and the mode given at construction picks one.
 * Mode 0 opens the privacy policy page in a language taken from the device locale, and mode 1
 * passes to the owner's disconnect dialog. Any other value opens the system permission list.
 */
package app.health;

import android.view.View;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;

import java.util.Locale;

import app.device.WebFragment;
import app.device.SystemPermissionListFragment;

public final class PrivacyClickListener implements View.OnClickListener {
    public final int mode;
    public final DeviceFragment owner;

    public PrivacyClickListener(DeviceFragment deviceFragment, int id) {
        this.mode = id;
        this.owner = deviceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Chinese keeps its own page, any other language gets the English one.
                String lang = Locale.getDefault().getLanguage().toLowerCase();
                // A German locale, for instance, gives privacy_agreement.html?lang=en, because
                // only the language code zh is passed through unchanged.
                WebFragment.openUrl(this.owner.requireContext(), this.owner.getString(R.string.privacy_policy),
                        new StringBuilder("https://wap.company.example/privacy_agreement.html?lang=")
                                .append(!lang.equals("zh") ? "en" : lang).toString());
                return;
            case 1:
                this.owner.showDisconnectDialog();
                return;
            default:
                ContentActivity.startFragment(this.owner.requireContext(), SystemPermissionListFragment.class.getCanonicalName(), null);
                return;
        }
    }

}
