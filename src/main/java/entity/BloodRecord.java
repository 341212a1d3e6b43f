/*
 * Holds one blood-oxygen record as four final fields; the five-argument constructor works out the
 * midpoint and hands off to the four-argument one, which history buckets call with a precomputed
 * mean.
 */
package entity;

/**
 * The highest and lowest blood oxygen value of a burst or an hour, stored in the blood_record table,
 * or a bucket of the history (its first time, the mean of its records' values, its extremes). A
 * record's value is its midpoint. The two flags that callers pass are not kept.
 */
public final class BloodRecord {
    public final int value;
    public final int maxValue;
    public final int minValue;
    public final long timestamp;

    public BloodRecord(int max, int min, long timestamp, boolean flag, boolean flag2) {
        // Integer division rounds down: max 98 and min 95 give a value of 96.
        this(timestamp, (max + min) / 2, max, min);
    }

    public BloodRecord(long timestamp, int value, int maxValue, int minValue) {
        this.value = value;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.timestamp = timestamp;
    }
}
