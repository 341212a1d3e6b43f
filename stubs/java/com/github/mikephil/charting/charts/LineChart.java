// Stand-in for MPAndroidChart's LineChart: draws each data set as a path through its entries, with circles at them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import data.Entry;

import java.util.List;

public class LineChart extends Chart<b4.k_2> {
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
    List<b4.l_2> sets() {
        return data == null ? List.of() : (List<b4.l_2>) (List<?>) data.sets;
    }

    @Override
    void drawData(Canvas canvas) {
        for (b4.l_2 set : sets()) {
            Path path = new Path();
            for (int i = 0; i < set.entryCount(); i++) {
                Entry e = set.getEntryAt(i);
                if (i == 0) path.moveTo(x(e.x), y(left, e.y));
                else path.lineTo(x(e.x), y(left, e.y));
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.z);
            paint.setColor(set.color);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; set.H && i < set.entryCount(); i++) {
                Entry e = set.getEntryAt(i);
                paint.setColor(set.B == null || set.B.isEmpty() ? set.color : set.B.get(i % set.B.size()));
                canvas.drawCircle(x(e.x), y(left, e.y), gap, paint);
            }
        }
    }
}
