// Stand-in for AndroidX core's AccessibilityViewCommand (androidx.core.view.accessibility.AccessibilityViewCommand):
// an action run on a view.
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    boolean perform(View view, CommandArguments arguments);

    /** The arguments of an action; the code passes none. */
    abstract class CommandArguments {
    }
}
