// Stand-in for MPAndroidChart's Entry: the app's data.Entry, as the charts take it.
package com.github.mikephil.charting.data;

public class Entry extends data.Entry {
    public Entry(float x, float y) {
        super(x, y);
    }

    public float j() {
        return y;
    }
}
