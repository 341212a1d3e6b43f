package app.dialog;

import android.app.Activity;
import android.widget.TextView;

import base.BaseDialog;

public final class ConfirmDialogView extends BaseDialog {
    /**
     * DialogFactory uses these fields right after construction, so they must be set by then.
     */
    public TextView cancelView;
    public TextView confirmView;
    public TextView messageView;
    public TextView titleView;

    public ConfirmDialogView(Activity activity) {
        super(activity);
    }
}
