// Stand-in for MPAndroidChart's Legend: its settings only; the stand-in charts draw no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    /** Vertical and horizontal alignment, orientation, form. */
    public int h, g, i, l;
    /** Form size and x space between entries. */
    public float m, o;
    /** Draw inside the chart. */
    public boolean j;
}
