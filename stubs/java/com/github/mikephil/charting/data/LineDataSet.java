// Stand-in for MPAndroidChart's LineDataSet.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet implements ILineDataSet {
    /** Line width in pixels. */
    protected float mLineWidth = Utils.convertDpToPixel(1f);
    /** Draw circles at the points, coloured by B in turn (by the line colour while B is null or empty). */
    public boolean H = true;
    public List<Integer> B;

    public LineDataSet(List<Entry> entries) {
        super(entries);
    }

    /** Sets the line width in dp. */
    public void setLineWidth(float width) {
        mLineWidth = Utils.convertDpToPixel(width);
    }

    public float getLineWidth() {
        return mLineWidth;
    }
}
