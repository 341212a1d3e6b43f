/*
 * Callback interface that receives a progress value together with a second float.
 */
package dsl.tablayout.util;

/** Told of a progress value and a second value. */
public interface ProgressCallback {
    void report(float progress, float value);
}
