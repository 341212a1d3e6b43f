package androidx.lifecycle;

/** Stand-in for AndroidX's Observer: onChanged gets each value of the LiveData it observes. */
public interface Observer<T> {
    void onChanged(T value);
}
