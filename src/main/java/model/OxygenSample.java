/*
 * Immutable time and value pair that the history observers build from records.
 */
package model;

/** One bucket of a health history as the chart takes it: its time and value (of any health type). */
public final class OxygenSample {
    public final long time;
    public final int value;

    public OxygenSample(long time, int value) {
        this.time = time;
        this.value = value;
    }
}
