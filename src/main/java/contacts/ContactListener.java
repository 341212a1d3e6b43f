/*
 * Load listener that only holds a contacts loader callback for other code to invoke.
 */
package contacts;

import loader.LoadListener;

public final class ContactListener implements LoadListener {
    public ContactsLoader.Callbacks callback;
}
