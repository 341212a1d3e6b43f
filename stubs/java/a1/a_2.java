package a1;

import android.view.View;

import app.util.AppUtils;

/** Stand-in for AndroidX's ViewBindings (minified a1.a_2): i finds a child view by id. */
public final class a_2 {
    public static View i(View root, int id) {
        return AppUtils.findChildViewById(root, id);
    }
}
