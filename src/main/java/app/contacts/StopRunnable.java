/*
 * Closes a FrequentContactsFragment's loading dialog when run. That fragment posts it to the UI
 * thread on CONTACT_SYNC_DONE.
 */
package app.contacts;

public final class StopRunnable implements Runnable {
    public final FrequentContactsFragment fragment;

    public StopRunnable(FrequentContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissLoading();
    }
}
