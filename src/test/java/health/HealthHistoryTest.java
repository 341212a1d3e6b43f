/*
 * Fills the health history screens with data and checks their bars, line and summaries. Either
 * sync() moves Robolectric's clock to each day and has a connected Watch send that day's history,
 * or a test inserts HeartRecords into the database directly. open() then clicks a Health tab
 * button and builds the ContentActivity it started, or openHeart() starts the heart-rate screen
 * from a bare Activity. bars(), text() and summary() turn the screen into strings to compare.
 */
package health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;
import com.melrolio.watch.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

import app.ble.WatchLinkTest;
import data.Entry;
import database.DatabaseManager;
import devices.Watch;
import entity.HeartRecord;

/** The app's clock (System.currentTimeMillis in these packages) is Robolectric's, set per test. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"health", "app.common", "app.ble"})
public class HealthHistoryTest {
    // Connected by the first sync() call and kept for the rest of the test.
    Watch watch;

    @Before
    public void setUp() {
        ContentActivity.fragmentStartTimes.clear();
    }

    @After
    public void tearDown() {
        WatchLinkTest.reset(this);
    }

    static long at(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field first, so minutes, seconds and milliseconds are 0; the month
        // is 0-based, as the Calendar constants passed in are.
        calendar.clear();
        calendar.set(year, month, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    /** The watch (heart rate, steps and blood oxygen) syncs each day's history (115) on that day; the last day is today. */
    void sync(long[] days, String... histories) {
        for (int i = 0; i < days.length; i++) {
            SystemClock.setCurrentTimeMillis(days[i]);
            if (watch == null) {
                // Connects only once, under the first day's clock, and the code 100 packet goes
                // out only on that connection.
                watch = WatchLinkTest.connect();
                watch.send(100, "80|36|70|98|1000|6|AA:BB:CC:DD:EE:FF");
            }
            watch.send(115, histories[i]);
            // Idling after each send lets the app handle the packet while the clock still reads
            // that day.
            WatchLinkTest.idle();
        }
    }

    /** Opens the history from the Health tab's button. */
    static ContentActivity open(int button) {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertTrue(home.findViewById(button).isShown());
        home.findViewById(button).performClick();
        ContentActivity screen = screen(home);
        // Home is destroyed once the next screen is built; the returned screen stays alive.
        controller.destroy();
        return screen;
    }

    static ContentActivity screen(Activity from) {
        // Builds the activity from the Intent the given activity last started; the caller must
        // have started one.
        return Robolectric.buildActivity(ContentActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Opens the heart-rate history as the Health tab does, without the watch. */
    static ContentActivity openHeart() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("KYE_HEALTH_TYPE", 1);
        ContentActivity.startFragment(from, HealthDataFragment.class.getCanonicalName(), bundle);
        return screen(from);
    }

    /** The bar count, then each non-empty bar as index=value. */
    static String bars(Activity screen) {
        List<? extends Entry> entries = ((BarChart) screen.findViewById(R.id.barChart)).getData().getDataSets().get(0).getEntries();
        StringBuilder text = new StringBuilder().append(entries.size()).append(':');
        for (Entry e : entries) {
            // x and y are cut to ints and zero bars are skipped, so 24 hourly bars with two of
            // them set read "24: 8=70 10=90".
            if (e.y != 0) text.append(' ').append((int) e.x).append('=').append((int) e.y);
        }
        return text.toString();
    }

    static String text(Activity screen, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) text.append(text.length() == 0 ? "" : " ").append(((TextView) screen.findViewById(id)).getText());
        return text.toString();
    }

    static String summary(Activity screen) {
        return text(screen, R.id.tv_count1, R.id.tv_count2, R.id.tv_count3, R.id.tv_count4);
    }

    ContentActivity heartHistory() {
        // The middle field of each history holds hour-value pairs: "|8-70,10-90|" gives today's
        // bars 8=70 and 10=90.
        sync(new long[]{at(2024, Calendar.JUNE, 11, 12), at(2024, Calendar.JUNE, 12, 12)}, "|9-75|", "|8-70,10-90|");
        return open(R.id.iv_expected_heart_rate);
    }

    @Test
    public void heartHistoryShowsTodaysHoursAndTheirSummary() {
        ContentActivity screen = heartHistory();
        assertEquals("Heart rate 2024-06-12", text(screen, R.id.toolbar_title, R.id.tv_show_time));
        assertEquals("24: 8=70 10=90", bars(screen));
        // The range 70 to 90, then 80, the mean of 70 and 90, then the maximum and the minimum;
        // the week test keeps the same order.
        assertEquals("70\u201490 80 90 70", summary(screen));
        assertEquals("bpm bpm bpm bpm", text(screen, R.id.tv_unit1, R.id.tv_unit2, R.id.tv_unit3, R.id.tv_unit4));
    }

    @Test
    public void previousAndNextMoveByADayAndStopAtToday() {
        ContentActivity screen = heartHistory();
        View next = screen.findViewById(R.id.iv_next);
        screen.findViewById(R.id.iv_previous).performClick();
        assertEquals("2024-06-11 24: 9=75", text(screen, R.id.tv_show_time) + " " + bars(screen));
        next.performClick();
        // The second click would go past today, so the screen stays on 2024-06-12.
        next.performClick();
        assertEquals("2024-06-12 24: 8=70 10=90", text(screen, R.id.tv_show_time) + " " + bars(screen));
    }

    @Test
    public void backClosesTheHistory() {
        ContentActivity screen = heartHistory();
        screen.findViewById(R.id.toolbar_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void stepsShowTheDaysCountAsALineAndTheWeeksDaysAsBars() {
        // Here the first field carries the step pairs; today's count comes out as 235, the last
        // value, not the sum 335.
        sync(new long[]{at(2024, Calendar.JUNE, 11, 12), at(2024, Calendar.JUNE, 12, 12)}, "10-500||", "8-100,10-235||");
        ContentActivity screen = open(R.id.tv_expected_step);
        LineChart line = screen.findViewById(R.id.lineChart);
        List<? extends Entry> hours = ((LineDataSet) line.getData().getDataSets().get(0)).getEntries();
        // Eleven points, hours 0 to 10, the last holding 10 o'clock's 235.
        assertEquals(11, hours.size());
        assertEquals(235, hours.get(10).y, 0);
        assertTrue(line.isShown());
        assertEquals("235 117 0.16 9", summary(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_average).getVisibility());

        screen.findViewById(R.id.tv_week).performClick();
        assertTrue(screen.findViewById(R.id.barChart).isShown() && !line.isShown());
        // June 10, 2024 is a Monday, so index 1 is June 11 (500) and index 2 is June 12 (235);
        // their sum, 735, is the week's count.
        assertEquals("7: 1=500 2=235", bars(screen));
        assertEquals("735", text(screen, R.id.tv_count1));
    }

    @Test
    public void weekRunsMondayToSundayAndAnEmptyWeekShowsZeros() {
        SystemClock.setCurrentTimeMillis(at(2024, Calendar.JUNE, 12, 12));
        // Monday 00:00 and Sunday 23:00 are the first and last hours of the week around June 12,
        // and both are counted.
        DatabaseManager.getInstance().insertHeart(new HeartRecord(64, 60, at(2024, Calendar.JUNE, 10, 0), false, false));
        DatabaseManager.getInstance().insertHeart(new HeartRecord(100, 80, at(2024, Calendar.JUNE, 16, 23), false, false));
        ContentActivity screen = openHeart();
        screen.findViewById(R.id.tv_week).performClick();
        // 62 = (64 + 60) / 2 and 90 = (100 + 80) / 2; the summary's 76 is the mean of all four
        // numbers, with 100 and 60 as maximum and minimum.
        assertEquals("7: 0=62 6=90", bars(screen));
        assertEquals("60\u2014100 76 100 60", summary(screen));
        screen.findViewById(R.id.iv_previous).performClick();
        assertEquals("7:", bars(screen));
        assertEquals("0\u20140 0 0 0", summary(screen));
    }

    @Test
    public void monthHasItsCalendarDaysAndYearItsMonths() {
        SystemClock.setCurrentTimeMillis(at(2024, Calendar.FEBRUARY, 10, 12));
        DatabaseManager.getInstance().insertHeart(new HeartRecord(60, 60, at(2024, Calendar.FEBRUARY, 29, 23), false, false));
        DatabaseManager.getInstance().insertHeart(new HeartRecord(90, 90, at(2024, Calendar.MARCH, 1, 0), false, false));
        ContentActivity screen = openHeart();
        screen.findViewById(R.id.tv_month).performClick();
        // 2024 is a leap year, so February has 29 bars; Feb 29 23:00 lands on index 28, and March
        // 1 00:00 falls outside the month.
        assertEquals("29: 28=60", bars(screen));
        screen.findViewById(R.id.tv_year).performClick();
        // By year, index 1 is February and index 2 is March.
        assertEquals("12: 1=60 2=90", bars(screen));
    }
}
