/*
 * Acts once the user confirms the permission dialog raised by ScanResultHandler. On Android 12 and
 * later (SDK 31) it requests fine location, Bluetooth scan and Bluetooth connect together, and
 * PermissionGrantedConsumer handles the combined result. Below that only fine location is
 * requested, and PermissionResultConsumer receives one boolean. Both paths carry the scanned text
 * through to the bind screen.
 */
package app.device;

import android.annotation.SuppressLint;
import android.os.Build;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.dialog.PermissionDialogFragment;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public final class PermissionRequestCallback implements PermissionDialogFragment.PermissionDialogListener {
	public final QrScanFragment fragment;
	public final String content;


	@SuppressLint("CheckResult")
	@Override
	public final void onConfirm() {
		final QrScanFragment fragment = this.fragment;
		final String content = this.content;
		Observable<?> observable;
		Consumer<Object> consumer;
		if (Build.VERSION.SDK_INT >= 31) {
			observable = fragment.rxPermissions.requestEachCombined("android.permission.ACCESS_FINE_LOCATION",
							"android.permission.BLUETOOTH_SCAN",
							"android.permission.BLUETOOTH_CONNECT");
			consumer = new PermissionGrantedConsumer(this, content);
		} else {
			final RxPermissions rxPermissions = fragment.rxPermissions;
			final String[] permissions = new String[] {"android.permission.ACCESS_FINE_LOCATION"};
			// Wrapping a single TRIGGER with ensure makes the request run once and emit a single
			// Boolean.
			observable = Observable.just(RxPermissions.TRIGGER).compose(rxPermissions.ensure(permissions));
			consumer = new PermissionResultConsumer(this, content);
		}
		// The returned Disposable is not kept, which is why CheckResult is suppressed.
		observable.subscribe(consumer);
	}

	public PermissionRequestCallback(QrScanFragment frag, String content) {
		fragment = frag;
		this.content = content;
	}


	@Override
	public final void cancel() {}

}
