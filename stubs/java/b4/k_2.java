// Stand-in for MPAndroidChart's LineData (minified b4.k_2): line data sets.
package b4;

import java.util.List;

public class k_2 {
    public final List<f4.e_2> sets;

    public k_2(List<f4.e_2> sets) {
        this.sets = sets;
    }
}
