/*
 * One binding type serves two layouts, and the constructor that built it tells which layout a
 * binding holds.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the two system permission layouts: fragment_system_permission_manager (the list) and
 * fragment_system_permission (one permission). A field that the other layout has stays null.
 */
public final class SystemPermissionBinding implements ViewBinding {
    /**
     * Typed View because the list layout's root is a ConstraintLayout and the single-permission
     * layout's root is a LinearLayout.
     */
    public final View root;
    /**
     * Both constructors set it, so it and root are the only final fields.
     */
    public final ToolbarBinding layoutTopbar;
    /**
     * Not final, as each constructor assigns only its own layout's fields.
     */
    public RecyclerView rvPer;
    public AppCompatTextView tv1;
    public ConstraintLayout clSetting;
    public TextView tvAnswer, tvQuestion, tvReadPrivacy;

    public SystemPermissionBinding(ConstraintLayout root, ToolbarBinding layoutTopbar, RecyclerView rvPer, AppCompatTextView tv1) {
        this.root = root;
        this.layoutTopbar = layoutTopbar;
        this.rvPer = rvPer;
        this.tv1 = tv1;
    }

    public SystemPermissionBinding(LinearLayout root, ConstraintLayout clSetting, ToolbarBinding layoutTopbar, TextView tvAnswer,
            TextView tvQuestion, TextView tvReadPrivacy) {
        this.root = root;
        this.clSetting = clSetting;
        this.layoutTopbar = layoutTopbar;
        this.tvAnswer = tvAnswer;
        this.tvQuestion = tvQuestion;
        this.tvReadPrivacy = tvReadPrivacy;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
