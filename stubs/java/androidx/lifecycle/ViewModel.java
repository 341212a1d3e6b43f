package androidx.lifecycle;

/** Stand-in for AndroidX's ViewModel: state that outlives a screen's views. */
public abstract class ViewModel {
}
