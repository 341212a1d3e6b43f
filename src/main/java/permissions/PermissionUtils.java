/*
 * Static context helpers for permission checks and colours.
 */
package permissions;

import android.content.Context;

/** Context checks that the code makes through one helper. */
public final class PermissionUtils {
    /** Returns 0 (PERMISSION_GRANTED) when the app holds the permission. */
    public static int checkPermission(Context context, String permission) {
        // Checks against the app's own pid and uid, returning PERMISSION_GRANTED or
        // PERMISSION_DENIED.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static int getColor(Context context, int colorRes) {
        // Context.getColor needs API 23.
        return context.getColor(colorRes);
    }
}
