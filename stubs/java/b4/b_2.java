// Stand-in for MPAndroidChart's BarDataSet (minified b4.b_2).
package b4;

import java.util.List;

public class b_2 extends f_2 {
    public b_2(List<c> entries) {
        super(entries);
    }
}
