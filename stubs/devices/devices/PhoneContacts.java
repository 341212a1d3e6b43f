package devices;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * Stand-in for the phone's contacts provider (ContactsContract): the contacts' phone rows in an
 * in-memory SQLite table, queried with the caller's columns, selection, arguments and order.
 */
public final class PhoneContacts extends ContentProvider {
    private SQLiteDatabase db;

    public static PhoneContacts install() {
        return Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE data (raw_contact_id INTEGER PRIMARY KEY, _id INTEGER, display_name TEXT, display_name_alt TEXT,"
                + " sort_key TEXT, data1 TEXT, data4 TEXT, photo_id INTEGER, photo_thumb_uri TEXT)");
        return true;
    }

    /** A contact with one number as it was typed in. */
    public void add(String name, String number) {
        ContentValues values = new ContentValues();
        values.put("display_name", name);
        values.put("sort_key", name);
        values.put("data1", number);
        db.insert("data", null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every URI reads this one table, unlike the real contacts provider, which picks the table
        // and any number filter from the URI.
        return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Stores nothing and returns null, where the real provider adds a row.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
