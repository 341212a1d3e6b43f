// Stand-in for Material's MaterialShapeDrawable: p(float) sets how far its corners are rounded.
package dsl.tablayout.util;

public class f_2 {
    public float interpolation = 1f;

    public void p(float interpolation) {
        this.interpolation = interpolation;
    }
}
