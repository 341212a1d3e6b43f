// Stand-in for AndroidX core's Insets (androidx.core.graphics.Insets): left, top, right, bottom, held in a, b, c, d.
package androidx.core.graphics;

public class Insets {
    public final int a, b, c, d;

    public Insets(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
