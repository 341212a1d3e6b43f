/*
 * Handles the combined result of the location and Bluetooth request made on Android 12 and later.
 * When everything was granted, it opens BindDeviceFragment in ContentActivity with the scanned
 * text and finishes the scanner's activity. Otherwise it shows a denial toast, chosen by whether a
 * rationale can still be shown.
 */
package app.device;

import android.os.Bundle;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;

import com.tbruyelle.rxpermissions2.Permission;

import app.common.TimeUtils;
import io.reactivex.functions.Consumer;
import log.Logger;

public final class PermissionGrantedConsumer implements Consumer<Object> {
	public final PermissionRequestCallback callback;
	public final String content;

	@Override
	public final void accept(Object result) {
		final PermissionRequestCallback callback = this.callback;
		final String content = this.content;
		final Permission result1 = (Permission) result;
		if (result1.granted) {
			// The content must have text after a '|'. For example, "Band|AA" logs "Band==AA",
			// while "Band|" splits into a single part and splits[1] throws.
			String[] splits = content.split("\\|");
			Logger.print(callback.fragment.tag, "scanResult: " + splits[0] + "==" + splits[1]);
			Bundle bundle = new Bundle();
			bundle.putString("KEY_CONNECT_DEV", content);
			ContentActivity.startFragment(callback.fragment.requireContext(), BindDeviceFragment.class.getCanonicalName(), bundle);
			callback.fragment.requireActivity().finish();
		} else {
			boolean shouldShowRequestPermissionRationale = result1.shouldShowRequestPermissionRationale;
			// The rationale flag picks between the two denial texts: one when it is true, the
			// always-denied text when it is false.
			TimeUtils.showToast(callback.fragment.x(shouldShowRequestPermissionRationale ? R.string.request_Permission_denied_text : R.string.request_Permission_denied_always_text));
		}
	}

	public PermissionGrantedConsumer(PermissionRequestCallback callback1, String content1) {
		callback = callback1;
		content = content1;
	}
}
