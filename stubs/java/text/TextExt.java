// Stand-in for Kotlin's StringsKt.replace(String, String, String, ignoreCase).
package text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextExt {
    public static String replaceIgnoreCase(String s, String oldValue, String newValue, boolean ignoreCase) {
        return Pattern.compile(Pattern.quote(oldValue), ignoreCase ? Pattern.CASE_INSENSITIVE : 0)
                .matcher(s).replaceAll(Matcher.quoteReplacement(newValue));
    }
}
