/*
 * Holds the views of the sport permission screen: its top bar, the permission list and a tip text,
 * with the root as the fragment's view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_sport_permission. */
public final class SportPermissionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ToolbarBinding layoutTopbar;
    public final RecyclerView rvSportPermission;
    public final TextView tvPermissionTip;

    /**
     * The top bar comes in already bound, as ToolbarBinding makes one only through bind.
     */
    public SportPermissionBinding(ConstraintLayout root, ToolbarBinding layoutTopbar, RecyclerView rvSportPermission,
            TextView tvPermissionTip) {
        this.root = root;
        this.layoutTopbar = layoutTopbar;
        this.rvSportPermission = rvSportPermission;
        this.tvPermissionTip = tvPermissionTip;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
