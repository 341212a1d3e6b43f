package entity;

/** One hour's value from the watch's history, stored in the heart_item table. */
public final class HeartItem {
    public final int value;
    public final long timestamp;

    public HeartItem(int value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
