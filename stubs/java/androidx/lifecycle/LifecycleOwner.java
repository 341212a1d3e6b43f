package androidx.lifecycle;

/** Stand-in for AndroidX's LifecycleOwner: a fragment or activity that LiveData observes through. */
public interface LifecycleOwner {
    /**
     * AndroidX's interface has getLifecycle() instead.
     */
    boolean isDestroyed();
}
