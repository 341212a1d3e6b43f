package app.device;

import android.annotation.SuppressLint;
import android.os.Build;

import app.dialog.PermissionDialogFragment;

public final class PermissionRequestCallback implements PermissionDialogFragment.PermissionDialogListener {
	public final QrScanFragment fragment;
	public final String content;


	@SuppressLint("CheckResult")
	@Override
	public final void onConfirm() {
		final QrScanFragment fragment = this.fragment;
		final String content = this.content;
		q8.d_2 observable;
		t8.c consumer;
		// The BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime permissions exist only from API 31, so
		// older versions ask for fine location alone.
		if (Build.VERSION.SDK_INT >= 31) {
			observable = fragment.rxPermissions.d("android.permission.ACCESS_FINE_LOCATION",
							"android.permission.BLUETOOTH_SCAN",
							"android.permission.BLUETOOTH_CONNECT");
			consumer = new PermissionGrantedConsumer(this, content);
		} else {
			final u7.e_2 rxPermissions = fragment.rxPermissions;
			final String[] permissions = new String[] {"android.permission.ACCESS_FINE_LOCATION"};
			observable = q8.d_2.h(u7.e_2.b).c(new u7.c(rxPermissions, permissions));
			consumer = new PermissionResultConsumer(this, content);
		}
		observable.i(consumer);
	}

	public PermissionRequestCallback(QrScanFragment frag, String content) {
		fragment = frag;
		this.content = content;
	}


	/**
	 * Cancelling does nothing, and the scanner stays open.
	 */
	@Override
	public final void cancel() {}

}
