// Stand-in for MPAndroidChart's BarEntry (minified b4.c).
package b4;

public class c extends j_2 {
    public c(float x, float y) {
        super(x, y);
    }
}
