// Stand-in for MPAndroidChart's LineChart: draws each data set as a path through its entries, with circles at them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import data.Entry;

import java.util.List;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // This stand-in draws no border and has no touch, which the app turns off.
    public void setDrawBorders(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    @Override
    @SuppressWarnings("unchecked")
    List<LineDataSet> sets() {
        return data == null ? List.of() : (List<LineDataSet>) (List<?>) data.getDataSets();
    }

    @Override
    void drawData(Canvas canvas) {
        for (LineDataSet set : sets()) {
            Path path = new Path();
            for (int i = 0; i < set.entryCount(); i++) {
                Entry e = set.getEntryAt(i);
                if (i == 0) path.moveTo(x(e.x), y(left, e.y));
                else path.lineTo(x(e.x), y(left, e.y));
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth());
            paint.setColor(set.color);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; set.isDrawCirclesEnabled() && i < set.entryCount(); i++) {
                Entry e = set.getEntryAt(i);
                paint.setColor(set.getCircleColor(i));
                // Circles are solid with a fixed 4 dp radius, while MPAndroidChart uses the set's
                // circle radius, 8 dp by default, with a hole.
                canvas.drawCircle(x(e.x), y(left, e.y), gap, paint);
            }
        }
    }
}
