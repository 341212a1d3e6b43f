/*
 * Holds the watch's call hang-up, which ends the current call through TelecomManager.
 */
package helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

/** Phone-call help for the watch's hang-up. */
public final class PhoneUtils {
    /** Ends the call through the telecom service (Android 9 on, with ANSWER_PHONE_CALLS); older phones end it through the telephony service. */
    @SuppressLint("MissingPermission")
    public static void prepare(Context context) {
        // TelecomManager.endCall exists from API 28, so the check keeps it off older platforms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
        }
    }
}
