/*
 * Holds the views of a watch-manager screen for code that reaches them as fields. The root and
 * five ConstraintLayout rows are passed in once and never change. getRoot returns the outer
 * layout, so whatever hosts this binding attaches that view.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_item2_manager. */
public final class WatchManagerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clClose;
    public final ConstraintLayout clContacts;
    public final ConstraintLayout clFindDevice;
    public final ConstraintLayout clReboot;
    public final ConstraintLayout clRecovery;

    public WatchManagerBinding(ConstraintLayout root, ConstraintLayout clClose, ConstraintLayout clContacts,
            ConstraintLayout clFindDevice, ConstraintLayout clReboot, ConstraintLayout clRecovery) {
        this.root = root;
        this.clClose = clClose;
        this.clContacts = clContacts;
        this.clFindDevice = clFindDevice;
        this.clReboot = clReboot;
        this.clRecovery = clRecovery;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
