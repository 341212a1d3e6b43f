/*
 * Holds the root, the nested top-bar binding and a WebView as fixed fields. It does not implement
 * ViewBinding and has no getRoot, so callers read root directly.
 */
package app.databinding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding of fragment_web. */
public final class WebBinding {
    public final ConstraintLayout root;
    /**
     * The top bar has its own binding, so its views are reached through this field.
     */
    public final ToolbarBinding layoutTopbar;
    public final WebView webAbout;

    public WebBinding(ConstraintLayout root, ToolbarBinding layoutTopbar, WebView webAbout) {
        this.root = root;
        this.layoutTopbar = layoutTopbar;
        this.webAbout = webAbout;
    }
}
