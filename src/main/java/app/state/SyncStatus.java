/*
 * Four plain constants with no fields; code that uses them relies only on these names.
 */
package app.state;

/** The states of a contact sync; FAILED and DISCONNECTED end it with an error. */
public enum SyncStatus {
    FAILED, SYNCING, DONE, DISCONNECTED
}
