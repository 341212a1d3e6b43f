package app.pool;

/** Whether a pooled instance is back in its pool. */
public abstract class RecycleState {
    /**
     * released is volatile, so a write on one thread is seen by reads on other threads.
     */
    public static final class DefaultState extends RecycleState {
        public volatile boolean released;
    }
}
