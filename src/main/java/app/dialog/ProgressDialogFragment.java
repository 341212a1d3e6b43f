/*
 * Builds its view in code as a vertical column: title, message, spinner, then a cancel text. The
 * texts come from the final fields, set once in the constructor.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseDialogFragment;

/** A dialog with a title, a message, a progress bar and a cancel button that closes it. */
public class ProgressDialogFragment extends BaseDialogFragment {
    public final String title;
    public final String message;
    public final View.OnClickListener listener;

    public ProgressDialogFragment(String title, String message, View.OnClickListener listener) {
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are added top to bottom in the order they appear in the column.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        layout.addView(titleView);
        TextView messageView = new TextView(getContext());
        messageView.setText(message);
        layout.addView(messageView);
        layout.addView(new ProgressBar(getContext()));
        TextView cancelView = new TextView(getContext());
        // The cancel label is the platform's own string, so it follows the device language.
        cancelView.setText(android.R.string.cancel);
        cancelView.setOnClickListener(view -> {
            // The listener runs before dismiss, and it must not be null: a null listener throws
            // before dismiss is reached, so the dialog stays open.
            listener.onClick(view);
            dismiss();
        });
        layout.addView(cancelView);
        return layout;
    }
}
