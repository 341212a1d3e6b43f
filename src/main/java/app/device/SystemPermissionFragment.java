/*
 * Shows the system permission help screen: a back button, a title, a question and answer taken
 * from the fragment arguments, a settings row and a privacy link. onCreateBinding checks the
 * layout for six views and keeps four of them, plus the root, in the binding. onViewCreated then
 * fills the texts and attaches click listeners, each built from this fragment and an action code.
 */
package app.device;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrolio.watch.R;

import app.base.BaseFragment;
import app.databinding.SystemPermissionBinding;
import app.databinding.ToolbarBinding;
import app.health.ActionClickListener;
import app.health.CommandClickListener;
import app.listener.ClickListener;
import app.util.AppUtils;
import model.PermissionItem;
import app.util.JsonUtils;

/**
 * xml -> Permission System <BR>
 */
public class SystemPermissionFragment extends BaseFragment {
    public final static int DEFAULT_VALUE = 0;

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onViewCreated() {
        ((SystemPermissionBinding) binding).layoutTopbar.back.setOnClickListener(new ActionClickListener(this, 2));
        ((SystemPermissionBinding) binding).layoutTopbar.title.setText(x(R.string.permission_system));

        // Arguments are optional; without them, or without the KYE_DATA string, the question and
        // answer views are left unset here.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            String data = arguments.getString("KYE_DATA", null);
            if (data != null) {
                // The argument holds a PermissionItem encoded as JSON, whose question and answer
                // fields fill the two text views.
                PermissionItem item = JsonUtils.fromJson(data, PermissionItem.class);
                ((SystemPermissionBinding) binding).tvQuestion.setText(item.question);
                ((SystemPermissionBinding) binding).tvAnswer.setText(item.answer);
            }
        }

        ((SystemPermissionBinding) binding).clSetting.setOnClickListener(new CommandClickListener(this, 3));
        ((SystemPermissionBinding) binding).tvReadPrivacy.setOnClickListener(new ClickListener(this, 2));
    }

    @Override
    public final ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_system_permission, container, false);
        // missingId moves to each id before its lookup, so the error names the first view not
        // found. For example, it names tv_answer when the settings row, topbar and tv_1 exist but
        // the answer view does not.
        int missingId = R.id.cl_setting;
        ConstraintLayout settingLayout = (ConstraintLayout) AppUtils.findChildViewById(view, R.id.cl_setting);
        if (settingLayout != null) {
            missingId = R.id.layout_topbar;
            View topbarView = AppUtils.findChildViewById(view, R.id.layout_topbar);
            if (topbarView != null) {
                ToolbarBinding topbar = ToolbarBinding.bind(topbarView);
                missingId = R.id.tv_1;
                // tv_1 and tv_permission_setting only have to exist; neither is kept in the
                // binding.
                if ((TextView) AppUtils.findChildViewById(view, R.id.tv_1) != null) {
                    missingId = R.id.tv_answer;
                    TextView answerView = (TextView) AppUtils.findChildViewById(view, R.id.tv_answer);
                    if (answerView != null) {
                        missingId = R.id.tv_permission_setting;
                        if ((TextView) AppUtils.findChildViewById(view, R.id.tv_permission_setting) != null) {
                            missingId = R.id.tv_question;
                            TextView questionView = (TextView) AppUtils.findChildViewById(view, R.id.tv_question);
                            if (questionView != null) {
                                missingId = R.id.tv_read_privacy;
                                TextView readPrivacyView = (TextView) AppUtils.findChildViewById(view, R.id.tv_read_privacy);
                                if (readPrivacyView != null) {
                                    // The root is cast to LinearLayout here, unlike the
                                    // ConstraintLayout roots of the scan and sport permission
                                    // screens.
                                    return new SystemPermissionBinding((LinearLayout) view, settingLayout, topbar,
                                            answerView, questionView, readPrivacyView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Any missing view ends inflation with a NullPointerException carrying the full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
