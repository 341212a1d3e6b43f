// Stand-in for MPAndroidChart's Description: the chart's description text, which the stand-in charts don't draw.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
