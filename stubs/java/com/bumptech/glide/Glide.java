// Stand-in for Glide: loads a drawable resource into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

/** One request type for both spellings: with(c).load(id).into(v) and b_2.e(c).m(id).s(v). */
public final class Glide {
    private int resId;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(int drawableId) {
        resId = drawableId;
        return this;
    }

    public Glide m(int drawableId) {
        return load(drawableId);
    }

    public void into(ImageView view) {
        view.setImageResource(resId);
    }

    public void s(ImageView view) {
        into(view);
    }
}
