package util;

import java.util.Objects;

/** Null and equality checks that the Kotlin-built code calls. */
public class PinyinUtil {
    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Objects.requireNonNull(value, message);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Objects.requireNonNull(value, () -> "Parameter " + name + " is null");
    }

    public static void checkNotNullExpression(Object value, String expression) {
        Objects.requireNonNull(value, () -> expression + " must not be null");
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isSameClass(Class<?> a, Class<?> b) {
        return a == b;
    }
}
