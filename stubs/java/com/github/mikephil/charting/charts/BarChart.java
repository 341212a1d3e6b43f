// Stand-in for MPAndroidChart's BarChart: draws each bar as a filled rect, its vertices from the app's BarVertexBuilder.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import chart.bar.BarVertexBuilder;

import java.util.List;

public class BarChart extends Chart<BarData> {
    private boolean fitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** This stand-in draws no bar shadows, which the app turns off. */
    public void setDrawBarShadow(boolean enabled) {
    }

    /** Value labels above the bar ends, else inside them. */
    public void setDrawValueAboveBar(boolean above) {
        valuesAbove = above;
    }

    /** Leaves room for the outer bars' halves when the data sets the x range. */
    public void setFitBars(boolean fit) {
        fitBars = fit;
    }

    @Override
    List<BarDataSet> sets() {
        return data == null ? List.of() : data.getDataSets();
    }

    @Override
    float xPad() {
        return fitBars && data != null ? data.getBarWidth() / 2 : 0;
    }

    @Override
    void drawData(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : sets()) {
            BarVertexBuilder bars = new BarVertexBuilder(set.entryCount() * 4, false);
            bars.barWidth = data.getBarWidth();
            bars.fillVertices(set);
            float[] v = bars.vertices;
            paint.setColor(set.color);
            for (int i = 0; i < v.length; i += 4) {
                // Bars always use the left axis here, while MPAndroidChart uses each set's axis
                // dependency.
                canvas.drawRect(x(v[i]), y(left, v[i + 1]), x(v[i + 2]), y(left, v[i + 3]), paint);
            }
        }
    }
}
