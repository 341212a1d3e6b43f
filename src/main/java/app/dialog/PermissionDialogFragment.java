/*
 * Shows a dialog near the bottom of the screen explaining why one runtime permission or
 * notification access is needed, choosing the explanation from the permission string. The
 * permission is kept both in a field and in the fragment arguments, so an instance rebuilt by the
 * system recovers it in onCreateView. onCreateView sizes and places the dialog window, inflates
 * the shared confirm layout, picks the message and attaches listeners to both buttons.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrolio.watch.R;

import app.health.ActionClickListener;
import app.health.CommandClickListener;
import base.BaseDialogFragment;

public final class PermissionDialogFragment extends BaseDialogFragment {
    /**
     * Set by the full constructor; on a rebuilt instance it is restored from getContext() and
     * later read for the screen density.
     */
    public Context context;
    public String permission;
    public PermissionDialogListener listener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog == null) {
            // Without a dialog there is no window to set up, and no view is returned.
            return null;
        }
        // Rebuilt by the system: the context and permission come back from the host and arguments.
        if (context == null) {
            context = getContext();
            permission = getArguments().getString("permission");
        }
        // 1 is Window.FEATURE_NO_TITLE, requested before the content view is created.
        dialog.requestWindowFeature(1);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 20);
            WindowManager.LayoutParams attributes = window.getAttributes();
            DisplayMetrics displayMetrics;
            if (getContext() == null || getContext().getResources() == null) {
                displayMetrics = null;
            } else {
                displayMetrics = getContext().getResources().getDisplayMetrics();
            }
            // Width is 90% of the screen width, rounded: 1080 px gives 972; if the metrics are
            // unavailable the width becomes 0.
            attributes.width = Math.round((displayMetrics == null ? 0 : displayMetrics.widthPixels) * 0.9f);
            // -2 is WRAP_CONTENT, and gravity 80 is Gravity.BOTTOM, so the dialog sits against the
            // bottom edge.
            attributes.height = -2;
            attributes.gravity = 80;
            // Lifts the dialog 20 dp above the bottom, converted to pixels with rounding: at
            // density 2.75, 20 × 2.75 + 0.5 = 55.5, which the cast makes 55.
            attributes.y = (int) ((context.getResources().getDisplayMetrics().density * 20.0f) + 0.5f);
            attributes.windowAnimations = R.style.BottomToTopAnim;
            window.setAttributes(attributes);
            // A fully transparent background removes the window's default backdrop around the
            // layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        View inflate = layoutInflater.inflate(R.layout.dialog_confirm_content, viewGroup, false);
        TextView titleView = (TextView) inflate.findViewById(R.id.tv_dialog_title);
        TextView contentView = (TextView) inflate.findViewById(R.id.tv_content);
        TextView cancelView = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView confirmView = (TextView) inflate.findViewById(R.id.tv_comfirm);
        String str = this.permission;
        int index = -1;
        // permission must not be null, because a switch on a null String throws
        // NullPointerException. An unmatched string leaves index at -1, and the message keeps the
        // layout's text.
        switch (str) {
            case "android.permission.READ_CALL_LOG":
                index = 0;
                break;
            case "android.permission.ACCESS_FINE_LOCATION":
                index = 1;
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
                index = 2;
                break;
            case "android.permission.READ_PHONE_STATE":
                index = 3;
                break;
            case "android.permission.READ_MEDIA_IMAGES":
                index = 4;
                break;
            case "android.permission.CAMERA":
                index = 5;
                break;
            case "enabled_notification_listeners":
                index = 6;
                break;
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                index = 7;
                break;
            case "android.permission.READ_CONTACTS":
                index = 8;
                break;
        }
        int textId;
        switch (index) {
            case 0:
                textId = R.string.call_log_permission_content_text;
                contentView.setText(x(textId));
                break;
            case 1:
                textId = R.string.bluetooth_scan_permission_content_text;
                contentView.setText(x(textId));
                break;
            case 2:
            case 4:
                // The storage and media-image permissions share one formatted text. With a
                // listener the placeholder is filled with an empty string; without one, as after a
                // rebuild, it gets the permission_system_set string.
                Object[] formatArgs = new Object[1];
                if (this.listener != null) {
                    formatArgs[0] = "";
                } else {
                    formatArgs[0] = x(R.string.permission_system_set);
                }
                contentView.setText(getString(R.string.permission_describe_external_storage, formatArgs));
                break;
            case 3:
                textId = R.string.phone_state_permission_content_text;
                contentView.setText(x(textId));
                break;
            case 5:
                textId = R.string.camera_permission_content_text;
                contentView.setText(x(textId));
                break;
            case 6:
                textId = R.string.notification_permission_content_text;
                contentView.setText(x(textId));
                break;
            case 7:
                textId = R.string.storage_permission_content_text;
                contentView.setText(x(textId));
                break;
            case 8:
                textId = R.string.contacts_permission_content_text;
                contentView.setText(x(textId));
                break;
        }
        cancelView.setOnClickListener(new ActionClickListener(this, 4));
        confirmView.setOnClickListener(new CommandClickListener(this, 6));
        return inflate;
    }

    /**
     * The system rebuilds a shown dialog through this constructor; onCreateView takes the
     * permission back from the arguments. The listener is not kept, so the buttons then only close
     * the dialog.
     */
    public PermissionDialogFragment() {
    }

    public PermissionDialogFragment(Context context, String permission, PermissionDialogListener permissionDialogListener) {
        this.context = context;
        this.permission = permission;
        this.listener = permissionDialogListener;
        // Storing the permission in the arguments Bundle under the key "permission" is what lets a
        // rebuilt instance read it back in onCreateView.
        Bundle arguments = new Bundle();
        arguments.putString("permission", permission);
        setArguments(arguments);
    }

    /**
     * Host callbacks for the two buttons; in onCreateView the listener is only tested for null,
     * when choosing the storage message.
     */
    public interface PermissionDialogListener {
        void cancel();

        void onConfirm();
    }
}
