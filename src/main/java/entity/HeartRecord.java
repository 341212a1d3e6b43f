package entity;

/** The highest and lowest heart rate of a burst or an hour, stored in the heart_record table. The two flags that callers pass are not kept. */
public final class HeartRecord {
    public final int max;
    public final int min;
    public final long timestamp;

    public HeartRecord(int max, int min, long timestamp, boolean flag, boolean flag2) {
        this.max = max;
        this.min = min;
        this.timestamp = timestamp;
    }
}
