/*
 * Immutable pair of a watch message's numeric code and its text, both set once in the constructor.
 */
package event;

/** A message from the watch: its code and its text. */
public final class WatchMessage {
    public final int code;
    public final String data;

    public WatchMessage(int code, String data) {
        this.code = code;
        this.data = data;
    }
}
