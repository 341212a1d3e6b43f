package androidx.lifecycle;

/** Stand-in for AndroidX's Observer (minified q_2): b is onChanged. */
public interface q_2<T> {
    void b(T value);
}
