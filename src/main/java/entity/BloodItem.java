/*
 * A blood-oxygen hourly value that keeps Item's value and timestamp unchanged.
 */
package entity;

/** One hour's value from the watch's history, stored in the blood_item table. */
public final class BloodItem extends Item {
    public BloodItem(int value, long timestamp) {
        super(value, timestamp);
    }
}
