/*
 * Shows a centered dialog that cannot be cancelled and asks the user to accept the user agreement
 * and privacy policy. onCreateView fills a declaration string and turns two marked places into
 * colored links handled by UserServiceSpan and PrivacyPolicySpan. Agree records consent, notifies
 * the application, opens HomeActivity and finishes the launcher; Exit only finishes the launcher.
 * Both actions reach the host through the listener field, which is cast to LauncherActivity.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrolio.watch.MyApp;
import com.melrolio.watch.R;
import com.melrolio.watch.ui.activity.HomeActivity;
import com.melrolio.watch.ui.activity.LauncherActivity;

import base.BaseDialogFragment;
import app.util.AppUtils;

public class UserAgreementDialogFragment extends BaseDialogFragment {
    public TextView agreeView;
    public TextView contentView;
    public TextView exitView;
    /**
     * Set by the host; while it is null, both spans do nothing and both buttons only dismiss the
     * dialog.
     */
    public AgreementListener listener;
    public TextView titleView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // mCalled is set directly instead of calling super; the fragment manager checks this flag
        // after the callback and throws if it is still false.
        mCalled = true;
        // Back presses and outside taps cannot close the dialog, so the user has to tap Agree or
        // Exit.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(1);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = -2;
                attributes.height = -2;
                // -2 is WRAP_CONTENT and gravity 17 is Gravity.CENTER.
                attributes.gravity = 17;
                window.setAttributes(attributes);
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        View inflate = layoutInflater.inflate(R.layout.dialog_user_service, viewGroup, false);
        this.titleView = (TextView) inflate.findViewById(R.id.tv_user_service_title);
        this.contentView = (TextView) inflate.findViewById(R.id.tv_user_service_content);
        this.agreeView = (TextView) inflate.findViewById(R.id.tv_user_service_agree);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_user_service_exit);
        this.exitView = textView;
        // Both buttons share one listener, which tells them apart by view identity.
        textView.setOnClickListener(this.clickListener);
        this.agreeView.setOnClickListener(this.clickListener);

        // When getContext() is null, only the buttons are wired and the content stays empty.
        if (getContext() != null) {
            String appName = x(R.string.app_name);
            this.titleView.setText(getString(R.string.declaration, "\"" + appName + "\""));
            String declaration = getString(R.string.user_declaration, appName, appName);
            String serviceName = x(R.string.user_service_name);
            String policyName = x(R.string.privacy_policy_name);
            // "####" and "****" mark where the two clickable document names go.
            int serviceStart = declaration.indexOf("####");
            // If either marker is missing, nothing is appended and the content view stays as
            // inflated.
            if (serviceStart != -1) {
                // The service range is measured on the text before any replacement, so it holds
                // only while "####" comes before "****"; otherwise a policy name that is not four
                // characters long would shift it.
                int serviceEnd = serviceName.length() + serviceStart;
                declaration = declaration.replace("####", serviceName);
                // Measured after the first replacement, so it counts the inserted service name:
                // "Read #### and ****." with "Terms" gives service 5–10, then the policy starts at
                // 15 and, with "Privacy", ends at 22.
                int policyStart = declaration.indexOf("****");
                if (policyStart != -1) {
                    String content = declaration.replace("****", policyName);
                    int policyEnd = policyName.length() + policyStart;
                    SpannableString spannableString = new SpannableString(content);
                    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE; each link gets a click span plus a color
                    // span over the same range.
                    spannableString.setSpan(new UserServiceSpan(this), serviceStart, serviceEnd, 33);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.auxiliary_widget)), serviceStart, serviceEnd, 33);
                    spannableString.setSpan(new PrivacyPolicySpan(this), policyStart, policyEnd, 33);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.auxiliary_widget)), policyStart, policyEnd, 33);
                    // Appended to any text the layout already holds, rather than replacing it.
                    this.contentView.append(spannableString);
                    // Without LinkMovementMethod the ClickableSpans would receive no taps.
                    this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    this.contentView.setLongClickable(false);
                }
            }
        }
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static interface AgreementListener {
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UserAgreementDialogFragment fragment = UserAgreementDialogFragment.this;
            if (view == fragment.agreeView) {
                AgreementListener agreementListener = fragment.listener;
                if (agreementListener != null) {
                    LauncherActivity activity = (LauncherActivity) agreementListener;
                    // Consent is stored under KEY_POLICY_AGREE before the application is told and
                    // HomeActivity is started.
                    AppUtils.putValue("KEY_POLICY_AGREE", Boolean.TRUE);
                    ((MyApp) activity.getApplication()).onPolicyAgreed();
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                    activity.finish();
                }
                fragment.dismiss();
            } else if (view == fragment.exitView) {
                AgreementListener agreementListener2 = fragment.listener;
                if (agreementListener2 != null) {
                    ((LauncherActivity) agreementListener2).finish();
                }
                fragment.dismiss();
            }
        }
    };
}
