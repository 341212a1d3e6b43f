/*
 * Helpers the screens share: toasts on the application context, String.format, boxing of primitive
 * types, and the local-time starts of a day, week, month and year that the health data is grouped
 * by. The week, month and year starts are each derived from the day start, so all of them fall at
 * 00:00 in the device's default time zone.
 */
package app.common;

import android.widget.Toast;

import app.util.AppUtils;

import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Toasts, text formatting and the calendar bounds that the health data is grouped by. */
public final class TimeUtils {
    /** Pinyin without tone marks, for the contact search. */
    public static HanyuPinyinToneType toneType = HanyuPinyinToneType.WITHOUT_TONE;

    public static void showToast(String text) {
        // Uses the application context, so a toast can be shown without an activity.
        Toast.makeText(AppUtils.application, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int textRes) {
        showToast(AppUtils.application.getString(textRes));
    }

    public static void showToastRes(int textRes) {
        showToast(textRes);
    }

    public static String format(String format, Object... args) {
        // Uses the default locale, so numbers may be written with that locale's digits and
        // separators.
        return String.format(format, args);
    }

    /** The primitive type's wrapper class, or the type itself. */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> wrap(Class<T> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        // A one-element array of a primitive type holds that type's default value, boxed when
        // read. E.g. int gives an Integer 0, whose class is Integer.class.
        return (Class<T>) java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0).getClass();
    }

    /** Today at the given hour, in ms. */
    public static long toTimestamp(int hourOfToday) {
        // E.g. hour 9 adds 32,400,000 ms to today's 00:00.
        return dayStart(System.currentTimeMillis()) + hourOfToday * 3600_000L;
    }

    public static long dayStart(long time) {
        return getStartOfDay(time);
    }

    public static long getStartOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Monday 00:00 of the time's week. */
    public static long getStartOfWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getStartOfDay(time));
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so Monday gives (2 + 5) % 7 = 0.
        // Sunday gives 6, which goes back to the Monday before it.
        int daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -daysFromMonday);
        return calendar.getTimeInMillis();
    }

    public static long getStartOfMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getStartOfDay(time));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    public static long getStartOfYear(long time) {
        Calendar calendar = Calendar.getInstance();
        // Starts from the first of the month at 00:00, so only the month has to be set back.
        calendar.setTimeInMillis(getStartOfMonth(time));
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        return calendar.getTimeInMillis();
    }

    public static String formatDate(long time) {
        // A new format is made on each call, so no instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
