/*
 * A heart-rate hourly value that keeps Item's value and timestamp unchanged.
 */
package entity;

/** One hour's value from the watch's history, stored in the heart_item table. */
public final class HeartItem extends Item {
    public HeartItem(int value, long timestamp) {
        super(value, timestamp);
    }
}
