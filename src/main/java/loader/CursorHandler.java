/*
 * Callback interface that takes the cursor a contacts load returns.
 */
package loader;

import android.database.Cursor;

/** Takes the cursor of a contacts load. */
public interface CursorHandler {
    void handle(Cursor cursor);
}
