// Stand-in for MPAndroidChart's BarData: bar data sets and the bar width.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {
    private final List<BarDataSet> mDataSets;
    /** Bar width in x units. */
    private float mBarWidth = 0.85f;

    @SuppressWarnings("unchecked")
    public BarData(List dataSets) {
        mDataSets = dataSets;
    }

    public List<BarDataSet> getDataSets() {
        return mDataSets;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}
