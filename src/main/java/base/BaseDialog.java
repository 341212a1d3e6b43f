/*
 * Sets up a popup that spans the full width of the activity, is as tall as its content, and takes
 * focus, so it receives key input such as back.
 */
package base;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Base of the app's popup dialogs: a full-width PopupWindow over an activity that takes focus. */
public class BaseDialog extends PopupWindow {
    public BaseDialog(Activity activity) {
        super(activity);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }
}
