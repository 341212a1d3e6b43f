/*
 * An immutable step count and its timestamp, both set once by the constructor and read through
 * final fields.
 */
package entity;

/** A step count at a time, stored in the step_record table. The two flags that callers pass are not kept. */
public final class StepRecord {
    public final int value;
    public final long timestamp;

    public StepRecord(int value, long timestamp, boolean flag, boolean flag2) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
