// Stand-in for Kotlin's StringsKt.toFloatOrNull.
package text;

public final class FloatExt {
    public static Float toFloatOrNull(String s) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
