/*
 * Binding for one row of the sport permission list, with the row's views found by id from the
 * row's root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melrolio.watch.R;

/** Binding of item_sport_permission, one row of the sport permission list. */
public final class ItemSportPermissionBinding implements ViewBinding {
    public final View root;
    public final TextView tvTitle, tvSubtitle, tvAction;

    private ItemSportPermissionBinding(View root) {
        this.root = root;
        // findViewById returns null for an id missing from the row, and that null is kept.
        tvTitle = root.findViewById(R.id.tv_title);
        tvSubtitle = root.findViewById(R.id.tv_subtitle);
        tvAction = root.findViewById(R.id.tv_action);
    }

    /**
     * Builds a new binding on every call.
     */
    public static ItemSportPermissionBinding bind(View root) {
        return new ItemSportPermissionBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
