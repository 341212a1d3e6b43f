// Stand-in for AndroidX core's AccessibilityViewCommand: an action run on a view.
package k0;

import android.view.View;

public interface j_2 {
    boolean a(View view);
}
