/*
 * Entry screen that goes straight to the home screen once the policy was agreed, and otherwise
 * shows the agreement dialog with itself as the listener.
 */
package com.melrolio.watch.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.dialog.UserAgreementDialogFragment;
import app.util.AppUtils;
import ui.BaseActivity;

/** The app's start: asks for the agreement at first launch, then opens the home screen. */
public class LauncherActivity extends BaseActivity implements UserAgreementDialogFragment.AgreementListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("true".equals(AppUtils.getStoredString("KEY_POLICY_AGREE"))) {
            startActivity(new Intent(this, HomeActivity.class));
            // Finishing keeps back from returning to this screen.
            finish();
            return;
        }
        UserAgreementDialogFragment dialog = new UserAgreementDialogFragment();
        // Set before show so the dialog can report the answer.
        dialog.listener = this;
        dialog.show(getSupportFragmentManager(), "agreement");
    }
}
