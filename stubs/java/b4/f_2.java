// Stand-in for MPAndroidChart's DataSet (minified b4.f_2): entries with their colour and value labels.
package b4;

import android.graphics.Color;

import dataset.ChartDataSet;

import java.util.List;

public class f_2 implements ChartDataSet {
    public final List<? extends j_2> entries;
    public int color = Color.GRAY;
    public c4.c formatter = new c4.c();
    /** Draw value labels, m pixels high, coloured by b in turn. */
    public boolean j = true;
    public float m = i4.h_2.c(10f);
    public List<Integer> b = List.of(Color.BLACK);

    public f_2(List<? extends j_2> entries) {
        this.entries = entries;
    }

    public void h0(int color) {
        this.color = color;
    }

    public void c0(c4.c formatter) {
        this.formatter = formatter;
    }

    @Override
    public int entryCount() {
        return entries.size();
    }

    @Override
    public j_2 getEntryAt(int index) {
        return entries.get(index);
    }
}
