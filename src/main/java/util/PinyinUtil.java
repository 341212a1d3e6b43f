package util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Objects;

/** Null and equality checks that the Kotlin-built code calls, and pinyin4j's Chinese to pinyin. */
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

    /** The pinyin readings of a Chinese character in the format; null for any other character. */
    public static String[] toPinyinArray(char c, PinyinFormat format) throws BadHanyuPinyinOutputFormatCombination {
        HanyuPinyinOutputFormat output = new HanyuPinyinOutputFormat();
        output.setCaseType(format.e);
        output.setToneType(format.f);
        output.setVCharType(format.g);
        return PinyinHelper.toHanyuPinyinStringArray(c, output);
    }
}
