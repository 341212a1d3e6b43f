package androidx.activity.result;

/** Stand-in for a minified Kotlin string helper: a starts a StringBuilder with the text. */
public final class a_2 {
    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
