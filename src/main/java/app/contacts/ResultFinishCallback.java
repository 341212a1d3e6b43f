package app.contacts;

import com.melrolio.watch.ui.adapter.FrequentContactsAdapter;

/**
 * This one object serves as both the result callback and the adapter's delete listener.
 */
public final class ResultFinishCallback implements androidx.activity.result.c, FrequentContactsAdapter.OnDeleteListener {
    public final FrequentContactsFragment fragment;

    public ResultFinishCallback(FrequentContactsFragment fragment) {
        this.fragment = fragment;
    }

    // Closes the host activity.
    @Override
    public void a(Object o) {
        fragment.f0().finish();
    }
}
