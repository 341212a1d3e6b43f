/*
 * Holds the fixed token that identifies the contacts query.
 */
package query;

/** The token of the phone-contacts query. */
public final class ContactsQuery {
    public static final int TOKEN = 0;
}
