package androidx.activity.result;

/** Stand-in for AndroidX's ActivityResultCallback (minified c): a gets the result. */
public interface c {
    void a(Object result);
}
