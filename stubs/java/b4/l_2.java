// Stand-in for MPAndroidChart's LineDataSet (minified b4.l_2).
package b4;

import java.util.List;

public class l_2 extends f_2 implements f4.e_2 {
    /** Line width in pixels. */
    public float z = i4.h_2.c(1f);
    /** Draw circles at the points, coloured by B in turn (by the line colour while B is null or empty). */
    public boolean H = true;
    public List<Integer> B;

    public l_2(List<j_2> entries) {
        super(entries);
    }
}
