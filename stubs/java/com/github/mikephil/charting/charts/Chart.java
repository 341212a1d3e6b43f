// Stand-in for MPAndroidChart's chart base (not named by the app): axes fitted to the data, axis and value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.utils.Utils;

import data.Entry;

import java.util.List;

public abstract class Chart<D> extends View {
    final Description description = new Description();
    final XAxis xAxis = new XAxis();
    final YAxis left = new YAxis(), right = new YAxis();
    final Legend legend = new Legend();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF content = new RectF();
    final float gap = Utils.convertDpToPixel(4f);
    D data;
    boolean valuesAbove = true;
    private int maxVisible = 100;
    private float extraBottom;

    Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The data sets of the current data. */
    abstract List<? extends DataSet> sets();

    abstract void drawData(Canvas canvas);

    /** Room beside the data at each x end. */
    float xPad() {
        return 0;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return left;
    }

    public YAxis getAxisRight() {
        return right;
    }

    public Legend getLegend() {
        return legend;
    }

    // This stand-in has no touch, zoom or grid background, which the app turns off.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /** Value labels are drawn for data sets of at most this many entries. */
    public void setMaxVisibleValueCount(int count) {
        maxVisible = count;
    }

    public void setExtraBottomOffset(float dp) {
        extraBottom = Utils.convertDpToPixel(dp);
    }

    /** Fits the axes to the data. */
    public void notifyDataSetChanged() {
        float x0 = Float.MAX_VALUE, x1 = -Float.MAX_VALUE, y0 = x0, y1 = x1;
        for (DataSet set : sets()) {
            for (int i = 0; i < set.entryCount(); i++) {
                Entry e = set.getEntryAt(i);
                x0 = Math.min(x0, e.x);
                x1 = Math.max(x1, e.x);
                y0 = Math.min(y0, e.y);
                y1 = Math.max(y1, e.y);
            }
        }
        if (x0 > x1) x0 = x1 = y0 = y1 = 0;
        xAxis.fit(x0 - xPad(), x1 + xPad(), 0, 0);
        left.fit(y0, y1, left.getSpaceTop(), left.getSpaceBottom());
        right.fit(y0, y1, right.getSpaceTop(), right.getSpaceBottom());
    }

    /** This stand-in never zooms, so it only redraws. */
    public void fitScreen() {
        invalidate();
    }

    float x(float value) {
        return content.left + (value - xAxis.min) / (xAxis.max - xAxis.min) * content.width();
    }

    float y(AxisBase axis, float value) {
        return content.bottom - (value - axis.min) / (axis.max - axis.min) * content.height();
    }

    private float margin(YAxis axis) {
        float width = 0;
        paint.setTextSize(axis.getTextSize());
        if (axis.isEnabled() && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            for (float v : axis.labels()) width = Math.max(width, paint.measureText(axis.getValueFormatter().getFormattedValue(v)) + gap);
        }
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float xLabels = xAxis.isEnabled() ? xAxis.getTextSize() + gap : 0;
        boolean below = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(getPaddingLeft() + margin(left), getPaddingTop() + (below ? 0 : xLabels),
                getWidth() - getPaddingRight() - margin(right),
                getHeight() - getPaddingBottom() - extraBottom - (below ? xLabels : 0));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        paint.setTextAlign(Paint.Align.CENTER);
        if (xAxis.isEnabled()) {
            paint.setTextSize(xAxis.getTextSize());
            for (float v : xAxis.labels()) {
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v), x(v), below ? content.bottom + xLabels : content.top - gap, paint);
                paint.setColor(Color.LTGRAY);
                if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(x(v), content.top, x(v), content.bottom, paint);
            }
        }
        drawYAxis(canvas, left, true);
        drawYAxis(canvas, right, false);
        drawData(canvas);
        paint.setTextAlign(Paint.Align.CENTER);
        for (DataSet set : sets()) {
            // Entries are counted per set, and a count equal to the limit still draws.
            // MPAndroidChart counts all entries of the data and needs fewer than the limit times
            // the x zoom.
            if (!set.isDrawValuesEnabled() || set.entryCount() > maxVisible) continue;
            paint.setTextSize(set.getValueTextSize());
            for (int i = 0; i < set.entryCount(); i++) {
                Entry e = set.getEntryAt(i);
                paint.setColor(set.getValueTextColor(i));
                // Negative values get their labels below the point even in line charts, while
                // MPAndroidChart's line renderer always draws them above.
                float dy = valuesAbove == e.y >= 0 ? -gap : gap + set.getValueTextSize();
                canvas.drawText(set.formatter.getFormattedValue(e.y), x(e.x), y(left, e.y) + dy, paint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft) {
        if (!axis.isEnabled()) return;
        boolean toLeft = isLeft == (axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        float x = (isLeft ? content.left : content.right) + (toLeft ? -gap : gap);
        paint.setTextSize(axis.getTextSize());
        paint.setTextAlign(toLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        paint.setStrokeWidth(1f);
        for (float v : axis.labels()) {
            paint.setColor(axis.getTextColor());
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v), x, y(axis, v) + axis.getTextSize() / 3, paint);
            paint.setColor(Color.LTGRAY);
            if (axis.isDrawGridLinesEnabled()) canvas.drawLine(content.left, y(axis, v), content.right, y(axis, v), paint);
        }
        if (axis.isDrawZeroLineEnabled() && axis.min <= 0 && axis.max >= 0) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(axis.getZeroLineWidth());
            canvas.drawLine(content.left, y(axis, 0), content.right, y(axis, 0), paint);
        }
    }
}
