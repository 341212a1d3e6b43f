/*
 * Finds the top bar's views by id under a root view and holds each of them under every name the
 * screens use.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.melrolio.watch.R;

/**
 * Binding of layout_toolbar, the top bar that the screens include. The screens name its views
 * in several ways; each name below holds the same view as the others of its group.
 */
public final class ToolbarBinding {
    public final View root;
    public final View back, backView;
    public final TextView title, titleView, titleText;
    /** Starts hidden. */
    public final TextView rightText, tvSelectAll, selectAllText;
    /** Starts hidden. */
    public final View extraAction;

    private ToolbarBinding(View root) {
        this.root = root;
        // findViewById returns null when the root has no such id, and every alias of that view is
        // then null too.
        back = backView = root.findViewById(R.id.toolbar_back);
        title = titleView = titleText = root.findViewById(R.id.toolbar_title);
        rightText = tvSelectAll = selectAllText = root.findViewById(R.id.toolbar_right);
        extraAction = root.findViewById(R.id.toolbar_extra);
    }

    /**
     * The only way to build one, as the constructor is private.
     */
    public static ToolbarBinding bind(View root) {
        return new ToolbarBinding(root);
    }
}
