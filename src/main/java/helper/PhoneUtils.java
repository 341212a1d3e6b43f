package helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

import permissions.PermissionUtils;

/** Phone-call help for the watch's hang-up. */
public final class PhoneUtils {
    /**
     * Ends the call through the telecom service where the phone allows it (Android 9 on, with
     * ANSWER_PHONE_CALLS); true if it did. Older phones end it through the telephony service.
     */
    @SuppressLint("MissingPermission")
    public static boolean prepare(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                || PermissionUtils.checkPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != 0) {
            return false;
        }
        return ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
    }
}
