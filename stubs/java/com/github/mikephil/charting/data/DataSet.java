// Stand-in for MPAndroidChart's DataSet: entries with their colour and value labels.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import dataset.ChartDataSet;

import java.util.List;

public class DataSet implements ChartDataSet {
    protected final List<? extends Entry> mEntries;
    public int color = Color.GRAY;
    public ValueFormatter formatter = new ValueFormatter();
    /** Draw value labels, mValueTextSize pixels high, coloured by mValueColors in turn. */
    private boolean mDrawValues = true;
    protected float mValueTextSize = Utils.convertDpToPixel(10f);
    private List<Integer> mValueColors = List.of(Color.BLACK);

    public DataSet(List<? extends Entry> entries) {
        mEntries = entries;
    }

    public List<? extends Entry> getEntries() {
        return mEntries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextColors(List<Integer> colors) {
        mValueColors = colors;
    }

    /** The colour of the value label at this index, the colours taken in turn. */
    public int getValueTextColor(int index) {
        return mValueColors.get(index % mValueColors.size());
    }

    /** Sets the value label size in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    @Override
    public int entryCount() {
        return mEntries.size();
    }

    @Override
    public Entry getEntryAt(int index) {
        return mEntries.get(index);
    }
}
