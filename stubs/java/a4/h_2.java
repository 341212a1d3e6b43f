// Stand-in for MPAndroidChart's XAxis (minified a4.h_2).
package a4;

public class h_2 extends a_2 {
    /** Label position: 2 below the chart, otherwise above it. */
    public int E = 1;
}
