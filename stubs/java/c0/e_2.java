// Stand-in for AndroidX core's Insets: left, top, right, bottom.
package c0;

public class e_2 {
    public final int a, b, c, d;

    public e_2(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
