/*
 * Acts on decoded scan text; ScanResultListener runs it on the UI thread. If fine location,
 * Bluetooth scan and Bluetooth connect are all granted, it opens BindDeviceFragment with the text
 * and finishes the scanner. Otherwise it shows PermissionDialogFragment, and on confirm
 * PermissionRequestCallback requests the permissions and ends the same way.
 */
package app.device;

import android.os.Bundle;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;

import app.common.TimeUtils;
import app.dialog.PermissionDialogFragment;
import app.health.DeviceFragment;
import log.Logger;

public final class ScanResultHandler implements Runnable {
	public final QrScanFragment fragment;
	public final String content;

	public ScanResultHandler(QrScanFragment fragment, String content) {
		this.fragment = fragment;
		this.content = content;
	}

	@Override
	public final void run() {
		final QrScanFragment fragment = this.fragment;
		final String content = this.content;
		if (fragment.rxPermissions.isGranted("android.permission.ACCESS_FINE_LOCATION") && fragment.rxPermissions.isGranted("android.permission.BLUETOOTH_SCAN") && fragment.rxPermissions.isGranted("android.permission.BLUETOOTH_CONNECT")) {
			// Text without a part after '|' throws at splits[1]. For example, "hello" splits into
			// one element. The catch turns that into a not-found toast and closes the scanner.
			try {
				String[] splits = content.split("\\|");
				Logger.print(fragment.tag, "scanResult: " + splits[0] + "==" + splits[1]);
				Bundle bundle = new Bundle();
				bundle.putString("KEY_CONNECT_DEV", content);
				ContentActivity.startFragment(fragment.requireContext(), BindDeviceFragment.class.getCanonicalName(), bundle);
				fragment.requireActivity().finish();
			} catch (Exception e) {
				TimeUtils.showToast(fragment.x(R.string.not_found_qr));
				fragment.requireActivity().finish();
			}
		} else {
			// The dialog is shown on the parent fragment manager, tagged with DeviceFragment's
			// canonical name.
			new PermissionDialogFragment(fragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION", new PermissionRequestCallback(fragment, content)).show(fragment.getParentFragmentManager(), DeviceFragment.class.getCanonicalName());
		}
	}
}
