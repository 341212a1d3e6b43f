/*
 * Shows the not_found_qr toast and then finishes the scanner's activity. The content and mode
 * arguments are not kept.
 */
package app.task;

import com.melrolio.watch.R;

import app.common.TimeUtils;
import app.device.QrScanFragment;

/** Posted when a scan gives no text (mode 2, the only one): tells the user and closes the scanner. */
public final class DelayedRunnable implements Runnable {
    public final QrScanFragment fragment;

    public DelayedRunnable(QrScanFragment fragment, String content, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TimeUtils.showToast(fragment.x(R.string.not_found_qr));
        // The toast is shown first, and it stays visible after the activity closes.
        fragment.requireActivity().finish();
    }
}
