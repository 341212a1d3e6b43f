/*
 * Handles the fine-location result on devices below Android 12. A true result opens
 * BindDeviceFragment with the scanned text and finishes the scanner's activity, as
 * PermissionGrantedConsumer does. A false result asks whether a rationale can still be shown, and
 * passes that answer to a BleConfig built with the fragment and 5.
 */
package app.device;

import android.os.Bundle;

import com.melrolio.watch.base.ContentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import config.BleConfig;
import io.reactivex.functions.Consumer;
import log.Logger;

public final class PermissionResultConsumer implements Consumer<Object> {
	public final PermissionRequestCallback callback;
	public final String content;

	@Override
	public final void accept(Object result) {
		final PermissionRequestCallback callback = this.callback;
		final String content = this.content;
		// ensure emits true only when every requested permission was granted; here that is fine
		// location alone.
		final boolean result1 = (boolean) result;
		if (result1) {
			final QrScanFragment thisF = callback.fragment;
			final String content1 = content;
			// As in the other consumers, the text needs a part after '|', or splits[1] throws.
			final String[] splits = content1.split("\\|");
			Logger.print(thisF.tag, "scanResult: " + splits[0] + "==" + splits[1]);
			Bundle bundle = new Bundle();
			bundle.putString("KEY_CONNECT_DEV", content1);
			ContentActivity.startFragment(thisF.requireContext(), BindDeviceFragment.class.getCanonicalName(), bundle);
			thisF.requireActivity().finish();
		} else {
			RxPermissions rxPermissions = callback.fragment.rxPermissions;
			rxPermissions.shouldShowRequestPermissionRationale(callback.fragment.requireActivity(), "android.permission.ACCESS_FINE_LOCATION").subscribe(new BleConfig(callback.fragment, 5));
		}
	}

	public PermissionResultConsumer(PermissionRequestCallback callback1, String content1) {
		callback = callback1;
		content = content1;
	}
}
