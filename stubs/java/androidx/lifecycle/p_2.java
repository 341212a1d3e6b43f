package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for AndroidX's MutableLiveData (minified p_2): holds a value and hands it, and each
 * later value, to its observers on the main thread while their owner lives. Observers of a
 * destroyed owner are dropped.
 */
public class p_2<T> {
    private static final Object NOT_SET = new Object();
    private final Map<q_2<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private Object value = NOT_SET;

    /** setValue; from another thread it is posted to the main thread (postValue). */
    public void j(T value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> j(value));
            return;
        }
        this.value = value;
        observers.entrySet().removeIf(entry -> entry.getValue().isDestroyed());
        for (q_2<? super T> observer : new java.util.ArrayList<>(observers.keySet())) {
            observer.b(value);
        }
    }

    /** observe. */
    @SuppressWarnings("unchecked")
    public void d(LifecycleOwner owner, q_2<? super T> observer) {
        if (owner.isDestroyed()) {
            return;
        }
        observers.put(observer, owner);
        if (value != NOT_SET) {
            observer.b((T) value);
        }
    }

    public void observe(LifecycleOwner owner, q_2<? super T> observer) {
        d(owner, observer);
    }
}
