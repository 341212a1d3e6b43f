/*
 * Load result whose public items field holds a raw list of loaded items.
 */
package contacts;

import java.util.ArrayList;

import loader.LoadResult;

public final class ContactListHolder implements LoadResult {
    public ArrayList items;

    public ContactListHolder() {
    }
}
