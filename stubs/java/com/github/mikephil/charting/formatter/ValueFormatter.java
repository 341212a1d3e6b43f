// Stand-in for MPAndroidChart's ValueFormatter: the label text of an axis or entry value.
package com.github.mikephil.charting.formatter;

public class ValueFormatter {
    /** Whole numbers without a fraction, others as they are. */
    public String getFormattedValue(float value) {
        // MPAndroidChart's default formatter returns String.valueOf(value), so 1f gives "1.0";
        // this stub gives "1".
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
