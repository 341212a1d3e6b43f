/*
 * Holds the views of the contact selection screen: the alphabet bar, the search field, the contact
 * list, the confirm button and the top bar.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrolio.watch.ui.widget.AlphaIndexView;

/**
 * Binding of fragment_select_contacts. The top bar is also read as toolbar and selectAllBar;
 * contactList is the alphabet bar, hidden while the list shows its empty view.
 */
public final class ContactsFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AlphaIndexView aivContact;
    public final ToolbarBinding clRegisterTopbar, toolbar, selectAllBar;
    public final AppCompatEditText etContactSearch;
    public final RecyclerView rvContact;
    public final TextView tvConfirm;
    public final View contactList;

    public ContactsFragmentBinding(ConstraintLayout root, AlphaIndexView aivContact, ToolbarBinding clRegisterTopbar,
            AppCompatEditText etContactSearch, RecyclerView rvContact, TextView tvConfirm) {
        this.root = root;
        this.aivContact = aivContact;
        // The chain gives all three toolbar fields the one binding passed in, so a change made
        // through any of them shows in the others.
        this.clRegisterTopbar = toolbar = selectAllBar = clRegisterTopbar;
        this.etContactSearch = etContactSearch;
        this.rvContact = rvContact;
        this.tvConfirm = tvConfirm;
        // The same view as aivContact, not a second one.
        contactList = aivContact;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
