/*
 * Builds a dialog from the shared confirm layout and exposes its title, message, confirm and
 * cancel text views, so DialogFactory can fill them and attach click listeners.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melrolio.watch.R;

import base.BaseDialog;

public final class ConfirmDialogView extends BaseDialog {
    public TextView cancelView;
    public TextView confirmView;
    public TextView messageView;
    public TextView titleView;

    public ConfirmDialogView(Activity activity) {
        super(activity);
        // Inflated without a parent, then handed to setContentView as the dialog's whole content.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_confirm_content, null);
        titleView = view.findViewById(R.id.tv_dialog_title);
        messageView = view.findViewById(R.id.tv_content);
        confirmView = view.findViewById(R.id.tv_comfirm);
        cancelView = view.findViewById(R.id.tv_cancel);
        setContentView(view);
    }
}
