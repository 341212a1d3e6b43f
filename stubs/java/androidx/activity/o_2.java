package androidx.activity;

/** Stand-in for a minified Kotlin string helper: e joins two strings. */
public final class o_2 {
    public static String e(String first, String second) {
        return first + second;
    }
}
