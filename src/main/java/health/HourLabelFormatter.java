package health;

/** Labels the hour axis of the day's line: 0 to 23 as 00:00 to 23:00. */
public final class HourLabelFormatter extends c4.c {
    @Override
    public String a(float value) {
        return String.format(java.util.Locale.ROOT, "%02d:00", (int) value);
    }
}
