/*
 * Handle on a running contacts load that the caller ends with finish.
 */
package loader;

/** A contacts load under way. */
public interface LoadRequest {
    void finish();
}
