// Stand-in for Glide under its minified name (b_2.e is Glide.with).
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {
    public static Glide e(Context context) {
        return Glide.with(context);
    }
}
