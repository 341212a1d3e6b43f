/*
 * Exercises the health, watch and device tabs of HomeActivity, mostly against a simulated watch
 * from WatchLinkTest. Each test calls open first. open optionally connects the watch, builds the
 * activity and selects a tab. Later steps use the helpers: click then idle, read the latest popup
 * or dialog, answer it, and inspect the packets sent to the watch or the next started screen. The
 * fields controller, home and watch are shared by these helpers and by tearDown. tearDown cancels
 * the heart timer, destroys the activity unless a test already did, and resets the link.
 */
package app.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;
import com.melrolio.watch.broadcast.ReceiversTest;
import com.melrolio.watch.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import app.ble.BleManager;
import app.ble.WatchLinkTest;
import app.listener.ItemClickListener;
import app.util.AppUtils;
import database.DatabaseManager;
import devices.Watch;
import entity.BloodItem;
import event.EventTags;
import model.DeviceConfig;
import model.TimestampedValue;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Robolectric's application, used for strings and for the shadows that record started
     * activities, popups, toasts and granted permissions.
     */
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<HomeActivity> controller;
    HomeActivity home;
    /**
     * Set only by open(true, ...), so last and packets can be used only in tests that open with a
     * connected watch.
     */
    Watch watch;

    @After
    public void tearDown() {
        // BleManager is reached through getInstance rather than created per test. Its heart timer
        // is cancelled here so it does not keep firing into later tests.
        BleManager.getInstance().heartTimer.cancel();
        // A test that destroys the activity itself sets home to null, so tearDown does not destroy
        // it a second time.
        if (home != null) {
            controller.pause().stop().destroy();
        }
        WatchLinkTest.reset(this);
    }

    /**
     * Connecting before the activity is built means HomeActivity starts with a linked watch.
     * Clearing the start times keeps the ContentActivity one-second window from dropping a start
     * made during this test.
     */
    void open(boolean connected, int tab) {
        ContentActivity.fragmentStartTimes.clear();
        if (connected) {
            watch = WatchLinkTest.connect();
        }
        home = (controller = Robolectric.buildActivity(HomeActivity.class).setup()).get();
        click(tab);
    }

    String text(int id) {
        return text(home.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    void click(int id) {
        home.findViewById(id).performClick();
        // Every click is followed by WatchLinkTest.idle so the next assertion sees what the click
        // queued.
        WatchLinkTest.idle();
    }

    PopupWindow popup(String title) {
        // Only the newest popup is taken, so popup must be called right after the click that
        // opened it. The title check confirms it is the expected popup.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals(title, text(popup.getContentView().findViewById(R.id.tv_dialog_title)));
        return popup;
    }

    void answer(PopupWindow popup, int button) {
        popup.getContentView().findViewById(button).performClick();
        WatchLinkTest.idle();
        // Every answer button is expected to dismiss its popup, whether it confirms or cancels.
        assertFalse(popup.isShowing());
    }

    int last() {
        // Element 0 of the newest packet the watch received. Tests compare it with expected values
        // such as ItemClickListener.FIND_WATCH.
        return watch.packets.get(watch.packets.size() - 1)[0];
    }

    String packets() {
        // Renders element 0 of each packet in hex. For example, packets starting with 0x11 and
        // then 0x4 give "[11, 4]", so contains("11, 4") means those two were sent back to back.
        return watch.packets.stream().map(p -> Integer.toHexString(p[0])).toList().toString();
    }

    String started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        ContentActivity.fragmentStartTimes.clear();
        // ContentActivity starts carry the fragment name in the fragment_tag extra. Other starts,
        // such as a system settings screen, are identified by their action. Clearing the start
        // times lets the next click open the same screen again at once.
        return intent.hasExtra("fragment_tag") ? intent.getStringExtra("fragment_tag") : intent.getAction();
    }

    /**
     * Confirms the explanation dialog and grants the permission on the application shadow. It then
     * delivers RESULT_OK for the pending activity-for-result, so HomeActivity resumes as if the
     * user had allowed the permission. The dialog must show the given explanation text and must
     * close on confirm.
     */
    void confirmAndGrant(int explanation, String permission) {
        assertEquals(app.getString(explanation), text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(app).grantPermissions(permission);
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    }

    @Test
    public void healthTabShowsTheWatchsValuesAndPolls() {
        open(true, R.id.tab_health);
        // Opening the tab while connected sends the 0x11, 0x4 pair at once, with no user action.
        assertTrue(packets().contains("11, 4"));
        watch.send(96, "72");
        watch.send(97, "98");
        watch.send(98, "1200");
        WatchLinkTest.idle();
        // The three messages fill heart rate, blood oxygen and steps in that order.
        assertEquals("72 98 1200", text(R.id.tv_heart_rate) + " " + text(R.id.tv_blood_O2) + " " + text(R.id.tv_step));

        watch.packets.clear();
        View refresh = home.findViewById(R.id.layout_refresh);
        // A drag from y 10 to y 400, 390 pixels down, on the refresh layout acts as a pull to
        // refresh. Clearing the packets beforehand proves the 0x11, 0x4 pair comes from this pull.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
        assertTrue(packets().contains("11, 4"));

        // The poll stops with the screen.
        HealthFragment health = (HealthFragment) home.getSupportFragmentManager().findFragmentByTag(HealthFragment.class.getCanonicalName());
        // Destroying the screen cancels the fragment's java.util.Timer, and a cancelled Timer
        // throws IllegalStateException on schedule. Setting home to null keeps tearDown from
        // destroying the activity again.
        controller.pause().stop().destroy();
        home = null;
        assertThrows(IllegalStateException.class, () -> health.timer.schedule(new HealthFragment.PollTimerTask(), 0));
    }

    @Test
    public void healthTabShowsStoredValuesAndRefetchesWhenTheLinkDrops() {
        // A stored heart value and a blood row timestamped now are shown on open. No step value is
        // stored, so steps show "--".
        AppUtils.putValue("KEY_LAST_HEART", new TimestampedValue(0, "65"));
        DatabaseManager.getInstance().bloodDao().insertAll(List.of(new BloodItem(97, System.currentTimeMillis())));
        open(true, R.id.tab_health);
        assertEquals("65 97 --", text(R.id.tv_heart_rate) + " " + text(R.id.tv_blood_O2) + " " + text(R.id.tv_step));

        AppUtils.putValue("KEY_LAST_STEP", new TimestampedValue(0, "-3"));
        // When the link drops, the tab rereads the stored values within about a second. The stored
        // step of -3 is shown as "0".
        BleManager.getInstance().disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0", text(R.id.tv_step));
    }

    @Test
    public void midnightClearsTheDaysValues() {
        AppUtils.putValue("KEY_LAST_HEART", new TimestampedValue(0, "76"));
        AppUtils.putValue("KEY_LAST_STEP", new TimestampedValue(0, "1500"));
        open(true, R.id.tab_health);
        assertEquals("76 1500", text(R.id.tv_heart_rate) + " " + text(R.id.tv_step));
        // Moving the clock to midnight resets the day's heart and step readings to "--".
        ReceiversTest.setClockToMidnight();
        assertEquals("-- --", text(R.id.tv_heart_rate) + " " + text(R.id.tv_step));
    }

    @Test
    public void factoryResetAnswerClearsTheValues() {
        open(true, R.id.tab_health);
        watch.send(96, "77");
        watch.send(97, "98");
        watch.send(98, "4321");
        WatchLinkTest.idle();
        click(R.id.tab_watch);
        click(R.id.cl_recovery);
        answer(popup(app.getString(R.string.restore_factory)), R.id.tv_comfirm);
        // The watch's answer to the reset is what clears the three values. Without it, the health
        // tab would still show 77, 98 and 4321.
        watch.send(103, "");
        WatchLinkTest.idle();
        click(R.id.tab_health);
        assertEquals("-- -- --", text(R.id.tv_heart_rate) + " " + text(R.id.tv_blood_O2) + " " + text(R.id.tv_step));
    }

    @Test
    public void featureMaskShowsTheSupportedCards() {
        open(true, R.id.tab_health);
        watch.send(100, "80|36|72|98|1200|4|AA:BB:CC:DD:EE:FF");
        WatchLinkTest.idle();
        assertEquals(View.GONE, home.findViewById(R.id.cl_blood).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cl_heart_rate).getVisibility());
    }

    @Test
    public void moreButtonsOpenTheirHistoryOnlyWhenConnected() {
        open(true, R.id.tab_health);
        StringBuilder types = new StringBuilder();
        for (int id : new int[]{R.id.iv_expected_heart_rate, R.id.tv_expected_step, R.id.tv_expected_blood}) {
            click(id);
            Intent intent = shadowOf(app).getNextStartedActivity();
            // Each more button opens a history screen with an int type under KYE_HEALTH_TYPE.
            // Heart, step and blood give 1, 2 and 3 in that order. The start times are cleared
            // between clicks so the one-second window does not drop the next start.
            types.append(intent.getBundleExtra("fragment_data").getInt("KYE_HEALTH_TYPE"));
            ContentActivity.fragmentStartTimes.clear();
        }
        assertEquals("123", types.toString());
        // Once disconnected, the step button only shows a toast and starts nothing.
        BleManager.getInstance().disconnect();
        click(R.id.tv_expected_step);
        assertEquals(app.getString(R.string.none_device), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void restartAndFactoryResetAskThenSendTheirCommands() {
        open(true, R.id.tab_watch);
        click(R.id.cl_reboot);
        answer(popup(app.getString(R.string.device_restart)), R.id.tv_comfirm);
        assertEquals(5, last());
        click(R.id.cl_recovery);
        PopupWindow popup = popup(app.getString(R.string.restore_factory));
        assertEquals(app.getString(R.string.confirm_restore_factory), text(popup.getContentView().findViewById(R.id.tv_content)));
        // Counting the packets before cancelling shows that cancel sends nothing to the watch.
        int sent = watch.packets.size();
        answer(popup, R.id.tv_cancel);
        assertEquals(sent, watch.packets.size());
        click(R.id.cl_recovery);
        answer(popup(app.getString(R.string.restore_factory)), R.id.tv_comfirm);
        assertEquals(7, last());
    }

    @Test
    public void findWatchSendsTheFindCommand() {
        open(true, R.id.tab_watch);
        click(R.id.cl_find_device);
        assertEquals(ItemClickListener.FIND_WATCH, last());
    }

    @Test
    public void withoutAWatchTheRowsOnlyToast() {
        open(false, R.id.tab_watch);
        for (int id : new int[]{R.id.cl_reboot, R.id.cl_find_device, R.id.cl_contacts}) {
            // The toast shadow is reset each round so the check sees this click's toast and not
            // one left by the previous row.
            ShadowToast.reset();
            click(id);
            assertEquals(app.getString(R.string.none_device), ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void contactsRowAsksForThePermissionThenOpensTheContacts() {
        open(true, R.id.tab_watch);
        click(R.id.cl_contacts);
        // The first click shows an explanation dialog and asks for the permission. Once the
        // permission is granted, a second click opens the contacts screen directly, with no
        // dialog.
        confirmAndGrant(R.string.contacts_permission_content_text, Manifest.permission.READ_CONTACTS);
        assertEquals("app.contacts.FrequentContactsFragment", started());
        click(R.id.cl_contacts);
        assertEquals("app.contacts.FrequentContactsFragment", started());
    }

    @Test
    public void permissionDialogCancelOnlyCloses() {
        open(true, R.id.tab_watch);
        click(R.id.cl_contacts);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cancelling neither requests the permission nor opens the contacts screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deviceTabShowsTheWatchAndItsBattery() {
        open(true, R.id.tab_device);
        assertEquals("W1", text(R.id.tv_watch_name));
        watch.send(99, "80");
        WatchLinkTest.idle();
        assertEquals("80%", text(R.id.tv_power));
        ImageView icon = home.findViewById(R.id.battery_progress_bar);
        // At 80 percent the icon is icon_battery5. The drawable shadow records which resource the
        // drawable was created from.
        assertEquals(R.drawable.icon_battery5, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Sticky posts on the two sync tags switch the status text between syncing and connected.
        // A sticky event is also delivered to subscribers that register later.
        RxBus.getDefault().postSticky("", EventTags.SYNC_RECEIVE);
        assertEquals(app.getString(R.string.status_sucn_data), text(R.id.tv_connect_status));
        RxBus.getDefault().postSticky("", EventTags.SYNC_DONE);
        assertEquals(app.getString(R.string.status_connected), text(R.id.tv_connect_status));
    }

    @Test
    public void unbindForgetsTheWatch() {
        open(true, R.id.tab_device);
        // A stored config and a stored connect record are set first so the unbind has something to
        // clear.
        BleManager.getInstance().config = new DeviceConfig();
        AppUtils.putString("KEY_BLE_CONNECT_DEV", "{}");
        click(R.id.tv_disconnect_binding1);
        answer(popup(app.getString(R.string.hint)), R.id.tv_comfirm);
        assertFalse(BleManager.getInstance().connected);
        assertNull(AppUtils.getStoredString("KEY_BLE_CONNECT_DEV"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_download).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_disconnect_binding).getVisibility());
    }

    @Test
    public void aStoredWatchShowsAsDisconnected() {
        BleManager.getInstance().config = new DeviceConfig();
        BleManager.getInstance().config.name = "W1";
        open(false, R.id.tab_device);
        // With no link but a stored watch name, the no-device text joins the name and the
        // disconnected status.
        assertEquals("W1 " + app.getString(R.string.status_disconnect), text(R.id.no_device));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_disconnect_binding).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_download).getVisibility());
    }

    @Test
    public void clearDataDeletesTheCacheAndTheHealthData() throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "c"))) {
            // 4096 bytes in the cache directory show as "4.00KB" (4096 / 1024 = 4). After
            // clearing, the size reads "0K".
            out.write(new byte[4096]);
        }
        AppUtils.putValue("KEY_LAST_HEART", new TimestampedValue(0, "65"));
        DatabaseManager.getInstance().bloodDao().insertAll(List.of(new BloodItem(97, 1)));
        open(false, R.id.tab_device);
        assertEquals("4.00KB", text(R.id.text_cleardata));
        click(R.id.cl_eliminate);
        answer(popup(app.getString(R.string.clear_data)), R.id.tv_comfirm);
        assertEquals("0K", text(R.id.text_cleardata));
        assertNull(AppUtils.getStoredString("KEY_LAST_HEART"));
        assertEquals(0, DatabaseManager.getInstance().bloodDao().queryByTime(0).size());
    }

    @Test
    public void rowsOpenTheirScreens() {
        open(false, R.id.tab_device);
        click(R.id.cl_help);
        assertEquals("app.device.HelpFragment", started());
        click(R.id.cl_sport_permission);
        assertEquals("app.device.SystemPermissionListFragment", started());
        click(R.id.cl_back_protect);
        assertEquals("app.device.SportPermissionFragment", started());
        click(R.id.cl_notification_permission);
        // The notification row opens a system settings screen, so started returns its action
        // instead of a fragment name.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", started());
        click(R.id.cl_privacy_policy);
        assertEquals("app.device.WebFragment", started());
    }

    @Test
    public void addWatchNeedsBluetoothThenTheCamera() {
        open(false, R.id.tab_device);
        // With Bluetooth off, the add button only shows a toast. With it on, the button asks for
        // camera permission and then opens the QR scan screen.
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(false);
        click(R.id.tv_download);
        assertEquals(app.getString(R.string.ble_not_open), ShadowToast.getTextOfLatestToast());

        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        click(R.id.tv_download);
        confirmAndGrant(R.string.camera_permission_content_text, Manifest.permission.CAMERA);
        assertEquals("app.device.QrScanFragment", started());
    }
}
