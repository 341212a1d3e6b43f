/*
 * Holds the views of the frequent-contacts screen: its top bar, an add button and the contact
 * list, with the root as the fragment's view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_frequent_contacts. */
public final class FrequentContactsFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ToolbarBinding clRegisterTopbar;
    public final ImageView ivAdd;
    public final RecyclerView rvContact;

    /**
     * The toolbar comes in already bound, and ToolbarBinding's private constructor means it was
     * made through bind.
     */
    public FrequentContactsFragmentBinding(ConstraintLayout root, ToolbarBinding clRegisterTopbar, ImageView ivAdd,
            RecyclerView rvContact) {
        this.root = root;
        this.clRegisterTopbar = clRegisterTopbar;
        this.ivAdd = ivAdd;
        this.rvContact = rvContact;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
