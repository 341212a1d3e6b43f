package dispatch;

/** Hands loaded data on to its listeners. */
public final class DataDispatcher {
    /** Is handed the loaded data. */
    public interface Listener {
    }
}
