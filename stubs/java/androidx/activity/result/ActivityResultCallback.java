package androidx.activity.result;

/** Stand-in for AndroidX's ActivityResultCallback: onActivityResult gets the result. */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
