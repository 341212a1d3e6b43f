// Stand-in for Material's MaterialShapeDrawable (com.google.android.material.shape.MaterialShapeDrawable):
// setInterpolation(float) sets how far its corners are rounded.
package com.google.android.material.shape;

public class MaterialShapeDrawable {
    public float interpolation = 1f;

    public void setInterpolation(float interpolation) {
        // Material's drawable also redraws itself when the value changes; this stub only stores
        // it.
        this.interpolation = interpolation;
    }
}
