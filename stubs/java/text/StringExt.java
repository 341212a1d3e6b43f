// Stand-in for Kotlin's StringsKt.startsWith(String, String, ignoreCase).
package text;

public final class StringExt {
    public static boolean startsWithIgnoreCase(String s, String prefix, boolean ignoreCase) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
