/*
 * Static helpers that style an activity's window.
 */
package util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Window styling shared by the activities. */
public final class WindowUtils {
    /** A white status bar with dark icons, matching the screens' white top bars. */
    public static void init(Window window) {
        window.setStatusBarColor(Color.WHITE);
        // setSystemUiVisibility replaces all flags rather than adding one; the light-icon flag
        // needs API 23.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
