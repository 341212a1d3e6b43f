/*
 * Chart axis formatter that turns an hour number into clock text.
 */
package health;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Labels the hour axis of the day's line: 0 to 23 as 00:00 to 23:00. */
public final class HourLabelFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // The cast truncates, so 7.9 shows as 07:00; Locale.ROOT keeps the digits ASCII in every
        // locale.
        return String.format(java.util.Locale.ROOT, "%02d:00", (int) value);
    }
}
