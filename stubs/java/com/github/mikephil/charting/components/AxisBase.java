// Stand-in for MPAndroidChart's AxisBase: an axis' range, labels and grid lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    /** Label formatter. */
    public ValueFormatter f = new ValueFormatter();
    /** Granularity: the smallest label step while p is on. */
    public float o = 1f;
    public boolean p;
    /** Draw grid lines. */
    public boolean r = true;
    public float min, max = 1f;
    boolean minSet, maxSet;
    private int count = 6;

    /** Fixes the axis maximum. */
    public void f(float value) {
        max = value;
        maxSet = true;
    }

    /** Fixes the axis minimum. */
    public void setAxisMinimum(float min) {
        this.min = min;
        minSet = true;
    }

    /** Sets about how many labels to draw. */
    public void i(int labels) {
        count = labels;
    }

    /** Fits the ends not fixed to data from lo to hi, with top and bottom space in percent of its span. */
    public void fit(float lo, float hi, float top, float bottom) {
        if (!minSet) min = lo - (hi - lo) * bottom / 100;
        if (!maxSet) max = hi + (hi - lo) * top / 100;
        if (max <= min) max = min + 1;
    }

    /** The label values: multiples of a round step near span / count, not below the granularity while p is on. */
    public float[] labels() {
        double raw = (max - min) / Math.max(count, 1), mag = Math.pow(10, Math.floor(Math.log10(raw))), n = raw / mag;
        float step = (float) ((n > 5 ? 10 : n > 2 ? 5 : n > 1 ? 2 : 1) * mag);
        if (p && step < o) step = o;
        long first = (long) Math.ceil(min / step), last = (long) Math.floor(max / step);
        float[] values = new float[(int) Math.max(0, last - first + 1)];
        for (int i = 0; i < values.length; i++) values[i] = (first + i) * step;
        return values;
    }
}
