package entity;

/** One hour's value from the watch's history, stored in the step_item table. */
public final class StepItem {
    public final int value;
    public final long timestamp;

    public StepItem(int value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
