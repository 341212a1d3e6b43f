/*
 * Alphabet-bar listener holding the contact picker and its list's layout manager.
 */
package contacts;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.contacts.SelectContactsFragment;

import com.melrolio.watch.ui.widget.AlphaIndexView;

/** What the contact picker's alphabet bar scrolls: the picker's list, through its layout manager. */
public final class IndexScrollListener implements AlphaIndexView.OnIndexChangeListener {
    public final SelectContactsFragment fragment;
    /**
     * This must be the layout manager attached to the picker's list, since it is what scrolls.
     */
    public final LinearLayoutManager layoutManager;

    public IndexScrollListener(SelectContactsFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }
}
