/*
 * Immutable pair of a value's arrival time and its text, e.g. "value":"75" in JSON.
 */
package model;

/** A value from the watch and when it came, stored as JSON. */
public final class TimestampedValue {
    public final long time;
    public final String value;

    public TimestampedValue(long time, String value) {
        this.time = time;
        this.value = value;
    }
}
