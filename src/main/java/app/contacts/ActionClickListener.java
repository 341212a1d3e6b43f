/*
 * Handles two buttons of the frequent contacts screen. Action code 0 finishes the activity that
 * hosts the fragment. Every other code opens SelectContactsFragment through
 * ContentActivity.startFragment with no arguments. FrequentContactsFragment passes 0 for the
 * toolbar back button and 1 for the add icon.
 */
package app.contacts;

import android.view.View;

import com.melrolio.watch.base.ContentActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final FrequentContactsFragment fragment;

    public ActionClickListener(FrequentContactsFragment fragment,
                               int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                fragment.requireActivity().finish();
                break;
            }
            default: {
                ContentActivity.startFragment(fragment.activity,
                        SelectContactsFragment.class.getCanonicalName(), null);
                break;
            }
        }
    }
}
