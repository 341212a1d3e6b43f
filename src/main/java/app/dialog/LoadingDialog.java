/*
 * Shows a bare ProgressBar built in code as the whole dialog view. The boolean constructor sets
 * the inherited cancelable field, while the activity constructor leaves it at its default.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import base.BaseDialogFragment;

/** A dialog with a spinning progress bar while work runs. */
public class LoadingDialog extends BaseDialogFragment {
    public LoadingDialog(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** The host comes with the manager it is shown in, so the activity is not kept. */
    public LoadingDialog(FragmentActivity activity) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout file is inflated; the progress bar is the dialog's only view.
        return new ProgressBar(getContext());
    }
}
