package entity;

/** One hour's value from the watch's history, stored in the blood_item table. */
public final class BloodItem {
    public final int value;
    public final long timestamp;

    public BloodItem(int value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
