/*
 * Shows a lighting tip for the QR scanner, posted by ScanCallback with the analyser's dark flag.
 * The dark-scene tip appears only while cameraStarted is false, and the light-scene tip only while
 * it is true.
 */
package app.device;

import com.melrolio.watch.R;

import app.common.TimeUtils;

public final class BrightnessTipRunnable implements Runnable {
	public final QrScanFragment fragment;
	public final boolean dark;

	public BrightnessTipRunnable(QrScanFragment fragment, boolean isDark) {
		this.fragment = fragment;
		this.dark = isDark;
	}

	@Override
	public final void run() {
		final QrScanFragment fragment = this.fragment;
		final boolean dark = this.dark;
		if (dark) {
			if (!fragment.cameraStarted) {
				TimeUtils.showToast(fragment.x(R.string.scan_env_dark_tips));
			}
		} else if (fragment.cameraStarted) {
			TimeUtils.showToastRes(R.string.scan_env_light_tips);
		}
	}
}
