// Stand-in for MPAndroidChart's LineDataSet.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet implements ILineDataSet {
    /** Line width in pixels. */
    protected float mLineWidth = Utils.convertDpToPixel(1f);
    /** Draw circles at the points, in the circle colour (the line colour until one is set). */
    private boolean mDrawCircles = true;
    private Integer mCircleColor;

    public LineDataSet(List<Entry> entries) {
        super(entries);
    }

    /** Sets the line width in dp. */
    public void setLineWidth(float width) {
        // Unlike MPAndroidChart, which clamps the width to between 0.2 and 10 dp before
        // converting, this stub converts any width as given.
        mLineWidth = Utils.convertDpToPixel(width);
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    /** Sets one colour for all circles. */
    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    /** The colour of the circle at this index: the circle colour, else the line colour. */
    public int getCircleColor(int index) {
        // MPAndroidChart keeps a list of circle colours with its own default, not the line colour,
        // and picks one by index; this stub ignores the index.
        return mCircleColor == null ? color : mCircleColor;
    }
}
