// Stand-in for MPAndroidChart's XAxis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** Label position: 2 below the chart, otherwise above it. */
    public int E = 1;
}
