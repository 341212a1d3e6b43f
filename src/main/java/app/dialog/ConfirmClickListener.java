/*
 * Handles a tap on the confirm dialog's confirm button by running the caller's callback and then
 * dismissing the dialog it belongs to.
 */
package app.dialog;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final DialogFactory.ConfirmCallback callback;
    public final ConfirmDialogView dialog;

    public ConfirmClickListener(DialogFactory.ConfirmCallback confirmCallback, ConfirmDialogView confirmDialogView) {
        this.callback = confirmCallback;
        this.dialog = confirmDialogView;
    }

    @Override
    public void onClick(View view) {
        DialogFactory.ConfirmCallback confirmCallback = this.callback;
        ConfirmDialogView confirmDialogView = this.dialog;
        // A null callback is allowed; the tap then only dismisses the dialog.
        if (confirmCallback != null) {
            confirmCallback.onConfirm();
        }
        confirmDialogView.dismiss();
    }
}
