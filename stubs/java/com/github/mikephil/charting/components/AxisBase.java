// Stand-in for MPAndroidChart's AxisBase: an axis' range, labels and grid lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter = new ValueFormatter();
    /** The smallest label step while granularity is enabled. */
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private boolean mDrawGridLines = true;
    public float min, max = 1f;
    boolean minSet, maxSet;
    private int count = 6;

    /** Sets the label formatter. */
    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /** Fixes the axis maximum. */
    public void setAxisMaximum(float max) {
        this.max = max;
        maxSet = true;
    }

    /** Lets the data set the maximum again. */
    public void resetAxisMaximum() {
        maxSet = false;
    }

    /** Fixes the axis minimum. */
    public void setAxisMinimum(float min) {
        this.min = min;
        minSet = true;
    }

    /** Sets about how many labels to draw. */
    public void setLabelCount(int count) {
        // There is no clamp here, while MPAndroidChart keeps the count within 2 to 25.
        this.count = count;
    }

    /** Fits the ends not fixed to data from lo to hi, with top and bottom space in percent of its span. */
    public void fit(float lo, float hi, float top, float bottom) {
        if (!minSet) min = lo - (hi - lo) * bottom / 100;
        if (!maxSet) max = hi + (hi - lo) * top / 100;
        // When the data's ends are equal, only the maximum moves up by 1 here. MPAndroidChart
        // widens both ends by 1 before it adds the space.
        if (max <= min) max = min + 1;
    }

    /** The label values: multiples of a round step near span / count, not below the granularity while it is enabled. */
    public float[] labels() {
        double raw = (max - min) / Math.max(count, 1), mag = Math.pow(10, Math.floor(Math.log10(raw))), n = raw / mag;
        float step = (float) ((n > 5 ? 10 : n > 2 ? 5 : n > 1 ? 2 : 1) * mag);
        if (mGranularityEnabled && step < mGranularity) step = mGranularity;
        long first = (long) Math.ceil(min / step), last = (long) Math.floor(max / step);
        float[] values = new float[(int) Math.max(0, last - first + 1)];
        for (int i = 0; i < values.length; i++) values[i] = (first + i) * step;
        return values;
    }
}
