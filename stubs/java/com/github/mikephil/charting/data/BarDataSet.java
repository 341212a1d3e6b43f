// Stand-in for MPAndroidChart's BarDataSet.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet {
    /**
     * No label argument, unlike MPAndroidChart.
     */
    public BarDataSet(List<BarEntry> entries) {
        super(entries);
    }
}
