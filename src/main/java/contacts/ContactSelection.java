/*
 * Cursor handler that holds a loader callback; its handle method does nothing with the cursor it
 * receives.
 */
package contacts;

import android.database.Cursor;

import loader.CursorHandler;

final public class ContactSelection implements CursorHandler {
   public ContactsLoader.Callbacks callback;
    public ContactSelection() {
    }

    @Override
    public void handle(Cursor cursor) {
    }
}
