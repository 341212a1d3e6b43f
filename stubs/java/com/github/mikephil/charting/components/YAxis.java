// Stand-in for MPAndroidChart's YAxis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class YAxis extends AxisBase {
    /** Label position: 1 outside the chart, otherwise inside it. */
    public int K = 1;
    /** Space above and below the data, in percent of its span. */
    public float I = 10f, J = 10f;
    /** Draw a zero line. */
    public boolean F;
    protected float mZeroLineWidth = Utils.convertDpToPixel(1f);

    /** Sets the zero line's width in dp. */
    public void setZeroLineWidth(float width) {
        mZeroLineWidth = Utils.convertDpToPixel(width);
    }

    public float getZeroLineWidth() {
        return mZeroLineWidth;
    }

    /** Lets the data set the maximum again. */
    public void h() {
        maxSet = false;
    }
}
