package permission;

import androidx.fragment.app.FragmentActivity;

/** The screens' runtime permissions, on RxPermissions (u7.e_2): checks and requests. */
public final class PermissionHelper {
    private final u7.e_2 rxPermissions;

    public PermissionHelper(FragmentActivity activity) {
        rxPermissions = new u7.e_2(activity);
    }

    public boolean isGranted(String permission) {
        return rxPermissions.b(permission);
    }

    /** Asks for the permission when it is missing; emits true when it is granted. */
    public q8.d_2 request(String permission) {
        return q8.d_2.h(u7.e_2.b).c(new u7.c(rxPermissions, new String[]{permission}));
    }
}
