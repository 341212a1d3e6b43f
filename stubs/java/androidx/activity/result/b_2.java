package androidx.activity.result;

import android.content.Intent;

/** Stand-in for AndroidX's ActivityResult (minified b_2): e is the result code, f the data. */
public final class b_2 {
    public int e;
    public Intent f;
}
