/*
 * Wraps a runnable and calls it directly on whatever thread runs the wrapper; exceptions from the
 * task pass through unchanged.
 */
package app.task;

/** Runs a task on a pool thread. */
public final class TaskRunnable implements Runnable {
    public final Runnable task;

    public TaskRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
