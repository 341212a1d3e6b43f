package base;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Base of the app's dialogs. cancelable, set before showing, says whether back closes it. */
public abstract class BaseDialogFragment extends DialogFragment {
    public boolean cancelable = true;

    public void show(FragmentManager manager, String tag) {
        u0(manager, tag);
    }

    @Override
    public void u0(FragmentManager manager, String tag) {
        t0(cancelable);
        super.u0(manager, tag);
    }

    public void dismissDialog() {
        p0();
    }

    public void launchIntent(Intent intent) {
        f0().startActivity(intent);
    }
}
