// Stand-in for Material's MaterialAttributes: theme attributes of a context.
package theme;

import android.content.Context;
import android.util.TypedValue;

public final class AttrResolver {
    /** The resolved value, or null when the theme lacks the attribute. */
    public static TypedValue resolveAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static int resolveAttrById(Context context, int attr, String name) {
        TypedValue value = resolveAttr(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(name + " requires theme attribute " + attr);
        }
        return value.data;
    }
}
