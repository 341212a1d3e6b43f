/*
 * A step hourly value that keeps Item's value and timestamp unchanged.
 */
package entity;

/** One hour's value from the watch's history, stored in the step_item table. */
public final class StepItem extends Item {
    public StepItem(int value, long timestamp) {
        super(value, timestamp);
    }
}
