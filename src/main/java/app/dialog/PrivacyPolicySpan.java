/*
 * Clickable text span that opens the privacy policy page through WebFragment.openUrl, with a title
 * taken from a string resource.
 */
package app.dialog;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melrolio.watch.R;
import com.melrolio.watch.ui.activity.LauncherActivity;

import java.util.Locale;

import app.device.WebFragment;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final UserAgreementDialogFragment fragment;

    public PrivacyPolicySpan(UserAgreementDialogFragment userAgreementDialogFragment) {
        this.fragment = userAgreementDialogFragment;
    }

    @Override
    public void onClick(View view) {
        UserAgreementDialogFragment.AgreementListener agreementListener = this.fragment.listener;
        if (agreementListener != null) {
            // The listener is cast to LauncherActivity; any other implementation would throw
            // ClassCastException here.
            Context context = (LauncherActivity) agreementListener;
            // Only a "zh" device language is sent as it is; every other language, such as "fr",
            // requests the "en" page.
            String language = Locale.getDefault().getLanguage().toLowerCase();
            WebFragment.openUrl(context, context.getString(R.string.privacy_policy), "https://wap.company.example/privacy_agreement.html?lang=" + (language.equals("zh") ? language : "en"));
        }
    }
}
