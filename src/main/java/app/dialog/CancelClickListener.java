/*
 * Handles a tap on the confirm dialog's cancel button: it runs the cancel callback if one is
 * present, then dismisses the dialog. DialogFactory creates it with only the dialog.
 */
package app.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final DialogFactory.CancelCallback callback = null;
    public final ConfirmDialogView dialog;

    public CancelClickListener(ConfirmDialogView confirmDialogView) {
        this.dialog = confirmDialogView;
    }

    @Override
    public void onClick(View view) {
        DialogFactory.CancelCallback cancelCallback = this.callback;
        ConfirmDialogView confirmDialogView = this.dialog;
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
        confirmDialogView.dismiss();
    }
}
