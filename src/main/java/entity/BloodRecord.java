package entity;

/** The highest and lowest blood oxygen value of a burst or an hour, stored in the blood_record table. The two flags that callers pass are not kept. */
public final class BloodRecord {
    public final int max;
    public final int min;
    public final long timestamp;

    public BloodRecord(int max, int min, long timestamp, boolean flag, boolean flag2) {
        this.max = max;
        this.min = min;
        this.timestamp = timestamp;
    }
}
