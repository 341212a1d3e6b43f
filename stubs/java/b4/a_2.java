// Stand-in for MPAndroidChart's BarData (minified b4.a_2): bar data sets and the bar width.
package b4;

import java.util.List;

public class a_2 {
    public final List<b_2> sets;
    /** Bar width in x units. */
    public float j = 0.85f;

    @SuppressWarnings("unchecked")
    public a_2(List sets) {
        this.sets = sets;
    }
}
