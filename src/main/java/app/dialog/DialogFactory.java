/*
 * Creates a confirm dialog for an activity, fills its texts and wires both buttons; the dialog is
 * returned unshown, so the caller must show it.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

public final class DialogFactory {

    public static ConfirmDialogView createDialog(Activity activity, String title, String message, String confirmText, String cancelText, ConfirmCallback confirmCallback) {
        ConfirmDialogView confirmDialogView = new ConfirmDialogView(activity);
        // A null or empty title or message hides that view instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            confirmDialogView.titleView.setVisibility(View.GONE);
        } else {
            confirmDialogView.titleView.setText(title);
        }
        if (TextUtils.isEmpty(message)) {
            confirmDialogView.messageView.setVisibility(View.GONE);
        } else {
            confirmDialogView.messageView.setText(message);
        }
        // Empty button texts keep whatever text the layout defines.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmDialogView.confirmView.setText(confirmText);
        }
        confirmDialogView.confirmView.setOnClickListener(new ConfirmClickListener(confirmCallback, confirmDialogView));
        if (!TextUtils.isEmpty(cancelText)) {
            confirmDialogView.cancelView.setText(cancelText);
        }
        // The cancel listener gets no callback, so a tap there only dismisses.
        confirmDialogView.cancelView.setOnClickListener(new CancelClickListener(confirmDialogView));
        return confirmDialogView;
    }

    public interface CancelCallback {
        void onCancel();
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
