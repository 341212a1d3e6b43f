/*
 * Exercises the launch flow. On first launch LauncherActivity shows an agreement dialog: agree
 * stores KEY_POLICY_AGREE, starts HomeActivity and finishes; exit only finishes; the text holds
 * two clickable links, each starting a content screen with a url. Once agreed, the launcher goes
 * straight home with no dialog. Further tests check home's tab switching, the alarm set after
 * agreeing, and reconnecting to a stored watch after MyApp.onCreate.
 */
package com.melrolio.watch.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrolio.watch.MyApp;
import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.ble.BleManager;
import app.ble.WatchLinkTest;
import app.util.AppUtils;
import devices.Watch;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    final Application app = RuntimeEnvironment.getApplication();
    final BleManager manager = BleManager.getInstance();
    LauncherActivity launcher;

    @Before
    public void setUp() {
        // Cleared before each test so start times recorded by an earlier test do not carry into
        // this one.
        ContentActivity.fragmentStartTimes.clear();
    }

    @After
    public void tearDown() {
        WatchLinkTest.reset(this);
    }

    TextView launch(int id) {
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // getLatestDialog() is null when no dialog was shown, so this throws once agreement is
        // already stored.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    Intent agree() {
        launch(R.id.tv_user_service_agree).performClick();
        // The Intent the launcher started after the click, or null when it started none.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheAgreementWithTheAppsName() {
        assertEquals("Welcome to \"Melrolio Watch\"", launch(R.id.tv_user_service_title).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agreeStoresItAndOpensHome() {
        assertEquals(HomeActivity.class.getName(), agree().getComponent().getClassName());
        assertEquals("true", AppUtils.getStoredString("KEY_POLICY_AGREE"));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void exitFinishes() {
        launch(R.id.tv_user_service_exit).performClick();
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertNull(AppUtils.getStoredString("KEY_POLICY_AGREE"));
    }

    @Test
    public void linksOpenTheirPages() {
        TextView content = launch(R.id.tv_user_service_content);
        StringBuilder urls = new StringBuilder();
        // Each url comes from the fragment_data bundle of the Intent that the span's click
        // started; the urls are joined with a trailing space, so the expected string ends in one.
        for (ClickableSpan span : ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)) {
            ContentActivity.fragmentStartTimes.clear();
            span.onClick(content);
            urls.append(shadowOf(launcher).getNextStartedActivity().getBundleExtra("fragment_data").getString("url")).append(' ');
        }
        assertEquals("https://wap.company.example/user_agreement.html?lang=en "
                + "https://wap.company.example/privacy_agreement.html?lang=en ", urls.toString());
    }

    @Test
    public void secondLaunchGoesStraightHome() {
        AppUtils.putValue("KEY_POLICY_AGREE", true);
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeSwitchesTabs() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ViewGroup content = home.findViewById(R.id.fl_home_content);
        home.findViewById(R.id.tab_device).performClick();
        home.findViewById(R.id.tab_watch).performClick();
        assertEquals(3, content.getChildCount());
        // 8 is View.GONE and 0 is View.VISIBLE, so after clicking device then watch only the third
        // child shows.
        assertEquals("8 8 0", content.getChildAt(0).getVisibility() + " " + content.getChildAt(1).getVisibility()
                + " " + content.getChildAt(2).getVisibility());
        controller.destroy();
    }

    @Test
    public void hourlyAlarmAsksTheWatch() {
        Watch watch = WatchLinkTest.connect();
        // The alarm is looked for only after agree() has opened home; firing it and idling must
        // make the app write a packet with code 4.
        agree();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        WatchLinkTest.idle();
        assertEquals(4, watch.packets.get(0)[0]);
    }

    @Test
    public void storedWatchIsScannedForAfterLaunch() throws InterruptedException {
        Watch watch = new Watch("W1", "AA:BB:CC:DD:EE:FF");
        // The stored JSON has the same name and MAC as the Watch built above, so its advertisement
        // matches the device the app looks for.
        AppUtils.putString("KEY_BLE_CONNECT_DEV", "{\"name\":\"W1\",\"address\":\"AA:BB:CC:DD:EE:FF\"}");
        AppUtils.putValue("KEY_POLICY_AGREE", true);
        ((MyApp) app).onCreate();
        // Waits until the app's scan has started, since advertise() reaches only the scan
        // callbacks registered at that moment.
        WatchLinkTest.awaitScan();
        watch.advertise();
        WatchLinkTest.idle();
        assertTrue(manager.connected);
    }
}
