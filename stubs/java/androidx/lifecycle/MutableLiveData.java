package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for AndroidX's MutableLiveData: holds a value and hands it, and each
 * later value, to its observers on the main thread while their owner lives. Observers of a
 * destroyed owner are dropped.
 */
public class MutableLiveData<T> {
    private static final Object NOT_SET = new Object();
    private final Map<Observer<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private Object value = NOT_SET;

    /** postValue; on the main thread the value is set at once. */
    public void postValue(T value) {
        // AndroidX posts even from the main thread; pending values coalesce to the last.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> postValue(value));
            return;
        }
        this.value = value;
        // AndroidX also skips observers whose owner is not started.
        observers.entrySet().removeIf(entry -> entry.getValue().isDestroyed());
        for (Observer<? super T> observer : new java.util.ArrayList<>(observers.keySet())) {
            observer.onChanged(value);
        }
    }

    @SuppressWarnings("unchecked")
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.isDestroyed()) {
            return;
        }
        observers.put(observer, owner);
        if (value != NOT_SET) {
            observer.onChanged((T) value);
        }
    }
}
