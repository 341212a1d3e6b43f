// Stand-in for AndroidX core's Insets (androidx.core.graphics.Insets): left, top, right, bottom.
package androidx.core.graphics;

public class Insets {
    public final int left, top, right, bottom;

    /**
     * Public here; AndroidX makes Insets only through Insets.of.
     */
    public Insets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
