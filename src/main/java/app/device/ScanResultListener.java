/*
 * Receives scanner results for QrScanFragment. It plays the fragment's sound on every decode.
 * Non-null text goes to ScanResultHandler on the UI thread, and a null result goes to a
 * DelayedRunnable with mode 2. A camera error finishes the activity.
 */
package app.device;

import log.Logger;
import app.task.DelayedRunnable;
import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.view.ScanListener;

public final class ScanResultListener
				implements ScanListener {

	public final QrScanFragment fragment;

	@Override
	public final void onScanSuccess(String content, BarcodeFormat barcodeFormat) {
		// The sound plays before the null check, so a null result also plays it.
		fragment.soundPoolUtil.play();
		final QrScanFragment fragment = this.fragment;
		if (content != null) {
			fragment.requireActivity().runOnUiThread(new ScanResultHandler(fragment, content));
		} else {
			Logger.log(5, new Object[]{fragment.tag, "Not valid content: " + content});
			fragment.handler.post(new DelayedRunnable(fragment, content, 2));
		}
	}

	@Override
	public final void onOpenCameraError() {
		fragment.requireActivity().finish();
	}

	public ScanResultListener(QrScanFragment fragment) {
		this.fragment = fragment;
	}
}
