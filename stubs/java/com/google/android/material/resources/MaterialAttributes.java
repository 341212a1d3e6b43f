// Stand-in for Material's MaterialAttributes (com.google.android.material.resources.MaterialAttributes): theme
// attributes of a context.
package com.google.android.material.resources;

import android.content.Context;
import android.util.TypedValue;

public final class MaterialAttributes {
    /** The resolved value, or null when the theme lacks the attribute. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static int resolveOrThrow(Context context, int attr, String name) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(name + " requires theme attribute " + attr);
        }
        return value.data;
    }
}
