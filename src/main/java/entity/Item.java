/*
 * Shared immutable base of the hourly value types: an int value with its timestamp, both set once.
 */
package entity;

/** One hour's value from the watch's history, stored in its *_item table. */
public abstract class Item {
    public final int value;
    public final long timestamp;

    /**
     * Package-private, so only the subclasses in entity can build one.
     */
    Item(int value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
