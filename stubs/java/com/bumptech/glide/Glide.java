// Stand-in for Glide (com.bumptech.glide.Glide): loads a drawable resource into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

/** One request type for with(context).load(id).into(view). */
public final class Glide {
    private int resId;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(int drawableId) {
        resId = drawableId;
        return this;
    }

    public void into(ImageView view) {
        // Sets the image at once on the calling thread, unlike Glide, which loads it
        // asynchronously.
        view.setImageResource(resId);
    }
}
