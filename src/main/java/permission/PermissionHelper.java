/*
 * Wraps one RxPermissions bound to the activity, giving a sync check and a reactive request for
 * one permission.
 */
package permission;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/** The screens' runtime permissions, on RxPermissions: checks and requests. */
public final class PermissionHelper {
    private final RxPermissions rxPermissions;

    public PermissionHelper(FragmentActivity activity) {
        rxPermissions = new RxPermissions(activity);
    }

    public boolean isGranted(String permission) {
        return rxPermissions.isGranted(permission);
    }

    /** Asks for the permission when it is missing; emits true when it is granted. */
    public Observable<Boolean> request(String permission) {
        // TRIGGER only starts the stream; ensure asks for the permission and emits a single
        // boolean for it.
        return Observable.just(RxPermissions.TRIGGER).compose(rxPermissions.ensure(new String[]{permission}));
    }
}
