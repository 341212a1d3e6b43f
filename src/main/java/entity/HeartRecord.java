/*
 * Holds one heart-rate record as four final fields; the five-argument constructor works out the
 * midpoint and hands off to the four-argument one, which history buckets call with a precomputed
 * mean.
 */
package entity;

/**
 * The highest and lowest heart rate of a burst or an hour, stored in the heart_record table, or a
 * bucket of the history (its first time, the mean of its records' values, its extremes). A
 * record's value is its midpoint. The two flags that callers pass are not kept.
 */
public final class HeartRecord {
    public final int value;
    public final int maxValue;
    public final int minValue;
    public final long timestamp;

    public HeartRecord(int max, int min, long timestamp, boolean flag, boolean flag2) {
        // Integer division rounds down: max 80 and min 71 give a value of 75.
        this(timestamp, (max + min) / 2, max, min);
    }

    public HeartRecord(long timestamp, int value, int maxValue, int minValue) {
        this.value = value;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.timestamp = timestamp;
    }
}
