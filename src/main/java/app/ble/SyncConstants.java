/*
 * Holds one process-wide counter for the watch sync, starting at zero.
 */
package app.ble;

/** Counters of the watch sync. */
public final class SyncConstants {
    public static int count;
}
