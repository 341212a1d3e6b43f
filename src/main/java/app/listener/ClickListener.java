/*
 * Opens the privacy policy in a WebFragment, with the screen title taken from the privacy_policy
 * string.
 */
package app.listener;

import android.view.View;

import com.melrolio.watch.R;

import java.util.Locale;

import app.device.SystemPermissionFragment;
import app.device.WebFragment;

/** The permission screen's privacy link (mode 2, the only one): opens the privacy policy page. */
public final class ClickListener implements View.OnClickListener {
    public final SystemPermissionFragment fragment;

    /**
     * The mode is not stored; every instance behaves the same.
     */
    public ClickListener(SystemPermissionFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only the language part of the default locale is used. For example, "zh" is passed
        // through as is, and "fr" or any other language becomes "en".
        String lang = Locale.getDefault().getLanguage().toLowerCase();
        WebFragment.openUrl(fragment.requireContext(), fragment.getString(R.string.privacy_policy),
                "https://wap.company.example/privacy_agreement.html?lang=" + (!lang.equals("zh") ? "en" : lang));
    }
}
