/*
 * Base dialog that applies cancelable at show time and can close itself or start an activity from
 * its host.
 */
package base;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Base of the app's dialogs. cancelable, set before showing, says whether back closes it. */
public abstract class BaseDialogFragment extends DialogFragment {
    public boolean cancelable = true;

    @Override
    public void show(FragmentManager manager, String tag) {
        // The flag is read only here, so a later change to cancelable waits for the next show.
        setCancelable(cancelable);
        super.show(manager, tag);
    }

    public void dismissDialog() {
        dismiss();
    }

    public void launchIntent(Intent intent) {
        requireActivity().startActivity(intent);
    }
}
