package androidx.activity.result;

import android.content.Intent;

/** Stand-in for AndroidX's ActivityResult: a result code and its data. */
public final class ActivityResult {
    /**
     * Nothing sets these, so the getters give 0 and null; AndroidX's class takes both in its
     * constructor.
     */
    private int resultCode;
    private Intent data;

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
