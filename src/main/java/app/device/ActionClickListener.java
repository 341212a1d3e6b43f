/*
 * Handles clicks on the QR scan screen, with one listener per mode. In mode 0 the fragment's
 * cameraStarted flag flips together with the flashlight, so the flag records whether the light is
 * on, and BrightnessTipRunnable reads it the same way.
 */
package app.device;

import android.view.View;

import com.melrolio.watch.R;

/**
 * Mode 0 toggles the flashlight; every other mode finishes requireActivity().
 */
public final class ActionClickListener implements View.OnClickListener {
	public final int mode;
	public final QrScanFragment fragment;

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0:
				// toggles the flashlight
				if (fragment.cameraStarted) {
					fragment.cameraStarted = false;
					fragment.binding.svQrScan.closeFlashlight();
				} else {
					fragment.cameraStarted = true;
					fragment.binding.svQrScan.openFlashlight();
				}
				// The icon is chosen after the flip: white when the light has just been turned on,
				// gray when it has just been turned off.
				fragment.binding.ivQrScanLight.setImageResource(fragment.cameraStarted ? R.drawable.ic_scan_light_white : R.drawable.ic_scan_light_gray);
				break;
			default:
				fragment.requireActivity().finish();
		}
	}

	public ActionClickListener(QrScanFragment frag, int value1) {
		mode = value1;
		fragment = frag;
	}
}
