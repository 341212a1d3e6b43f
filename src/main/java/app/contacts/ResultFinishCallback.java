/*
 * Finishes the activity hosting a FrequentContactsFragment whenever an activity result arrives,
 * ignoring the result code and data. FrequentContactsFragment registers it as its activity result
 * callback.
 */
package app.contacts;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.melrolio.watch.ui.adapter.FrequentContactsAdapter;

public final class ResultFinishCallback implements ActivityResultCallback<ActivityResult>, FrequentContactsAdapter.OnDeleteListener {
    public final FrequentContactsFragment fragment;

    public ResultFinishCallback(FrequentContactsFragment fragment) {
        this.fragment = fragment;
    }

    // Closes the host activity.
    @Override
    public void onActivityResult(ActivityResult o) {
        fragment.requireActivity().finish();
    }
}
