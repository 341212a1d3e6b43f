/*
 * Drives the Device tab's flows under Robolectric. A fake camera feeds QR frames into the scanner
 * screen, permission dialogs are confirmed and answered, and a fake watch advertises so that the
 * binding screen can connect, time out or retry. The permission and settings screens reached from
 * the tab are checked as well. Screens are built from the intents the app starts and kept in a
 * static list, which WatchLinkTest.reset empties through closeScreens after each test.
 */
package app.device;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.os.*;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;
import com.melrolio.watch.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ble.BleManager;
import app.ble.WatchLinkTest;
import app.util.AppUtils;
import ble.scan.BleScanner;
import devices.QrCamera;
import devices.Watch;
import me.devilsen.czxing.view.ScanView;

@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    /**
     * QR text in the form name|address; the scanner rejects text without the pipe.
     */
    static final String WATCH = "W1|AA:BB:CC:DD:EE:FF";
    static final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh camera for each test; the torch test reads its torch flag.
     */
    final QrCamera camera = new QrCamera();
    Watch watch;

    @Before
    public void setUp() {
        // A fake watch matching WATCH, so scanning that code and then advertising connects to it.
        watch = new Watch("W1", "AA:BB:CC:DD:EE:FF");
        // Only the camera is granted here. Tests that need location and Bluetooth call grantLink,
        // and the permission tests leave it out.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        WatchLinkTest.reset(this);
    }

    static ContentActivity fromDeviceTab(int row) {
        ContentActivity.fragmentStartTimes.clear();
        // The home screen is set up, the tab and row are clicked, and home is destroyed before the
        // started screen is built from its intent.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.tab_device).performClick();
        home.get().findViewById(row).performClick();
        home.destroy(); // its tabs' bus subscriptions and timers must not reach later tests
        return next();
    }

    /** The screens that tests opened; closed by WatchLinkTest.reset, so that their bus subscriptions reach no later test. */
    static final List<ActivityController<ContentActivity>> screens = new ArrayList<>();

    public static void closeScreens() {
        // Clearing after destroying keeps a second call from destroying the same screens again.
        screens.forEach(ActivityController::destroy);
        screens.clear();
    }

    static ContentActivity next() {
        // Builds the screen from the next intent the app started and records it for closeScreens.
        ActivityController<ContentActivity> screen = Robolectric.buildActivity(ContentActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        screens.add(screen);
        return screen.get();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static int icon(Activity activity, int id) {
        // Compares by the resource id the drawable was created from, so tests can match it against
        // R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void show(Activity scanner, byte[] frame) {
        ((ScanView) scanner.findViewById(R.id.sv_qr_scan)).onPreviewFrame(frame, QrCamera.SIZE, QrCamera.SIZE);
        WatchLinkTest.idle();
    }

    static void grantLink() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT);
    }

    static void confirmAndAnswer(Activity scanner, boolean grant) {
        // The dialog's confirm button, whose id is spelled tv_comfirm, opens a screen for a
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        // Permissions are granted before the result arrives, so the scanner sees them when it
        // checks.
        if (grant) {
            grantLink();
        }
        // The answer is always RESULT_OK, so the outcome rests on which permissions are granted,
        // not on the result code.
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    }

    public static ContentActivity bind(String watch) {
        Bundle data = new Bundle();
        // watch may be null, and the binding screen must reject that.
        data.putString("KEY_CONNECT_DEV", watch);
        ContentActivity.fragmentStartTimes.clear();
        // A plain activity starts the binding fragment inside ContentActivity, the same way the
        // scanner does.
        ContentActivity.startFragment(Robolectric.setupActivity(Activity.class), BindDeviceFragment.class.getCanonicalName(), data);
        ContentActivity screen = next();
        if (screen.isFinishing()) {
            screens.remove(screens.size() - 1).destroy(); // as the system does
        }
        return screen;
    }

    @Test
    public void aScannedWatchIsBoundThenTheScreenCloses() throws Exception {
        grantLink();
        ContentActivity scanner = fromDeviceTab(R.id.tv_download);
        show(scanner, QrCamera.frame(WATCH));
        // A valid code with permissions granted closes the scanner and starts the binding screen.
        assertTrue(scanner.isFinishing());

        ContentActivity binding = next();
        watch.advertise();
        WatchLinkTest.idle();
        // Success shows the watch name followed by the connect message; the address becomes the
        // manager's config and is also stored.
        assertEquals("W1" + app.getString(R.string.dev_connect_success), text(binding.findViewById(R.id.tv_1)));
        assertEquals(R.drawable.icon_watch_connect, icon(binding, R.id.iv_clock));
        assertEquals("AA:BB:CC:DD:EE:FF", BleManager.getInstance().config.address);
        assertTrue(AppUtils.getStoredString("KEY_BLE_CONNECT_DEV").contains("AA:BB:CC:DD:EE:FF"));
        assertFalse(binding.isFinishing());
        // Sleeps in real time: the binding screen must still be open right after connecting and
        // must be closing within 2.5 s.
        Thread.sleep(2500);
        assertTrue(binding.isFinishing());
    }

    /** Device tab > Add watch > the QR code; the binding screen's text once the watch has advertised. */
    static String addWatch(String qr, Watch watch) throws Exception {
        show(fromDeviceTab(R.id.tv_download), QrCamera.frame(qr));
        ContentActivity binding = next();
        watch.advertise();
        WatchLinkTest.idle();
        return text(binding.findViewById(R.id.tv_1));
    }

    @Test
    public void afterUnbindTheNextWatchIsBoundAtOnce() throws Exception {
        grantLink();
        Watch alpha = new Watch("Alpha", "11:22:33:44:55:66"), beta = new Watch("Beta", "AA:BB:CC:DD:EE:02");
        assertEquals("Alpha" + app.getString(R.string.dev_connect_success), addWatch("Alpha|11:22:33:44:55:66", alpha));
        WatchLinkTest.awaitScan(); // the periodic scan for the bound watch
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.tab_device).performClick();
        // Unbinds Alpha from the Device tab and confirms in the popup; home is then destroyed so
        // that its subscriptions do not see Beta's binding.
        home.get().findViewById(R.id.tv_disconnect_binding1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_comfirm).performClick();
        home.destroy();
        assertEquals("Beta" + app.getString(R.string.dev_connect_success), addWatch("Beta|AA:BB:CC:DD:EE:02", beta));
        // Checking Beta's packets shows that the new watch is actually written to, not only shown
        // as connected.
        assertEquals(9, beta.packets.get(0)[0]);
    }

    @Test
    public void textWithoutAPipeIsNoWatch() throws Exception {
        grantLink();
        ContentActivity scanner = fromDeviceTab(R.id.tv_download);
        // W1 alone lacks the pipe, so a not-found toast appears and the scanner closes.
        show(scanner, QrCamera.frame("W1"));
        assertEquals(app.getString(R.string.not_found_qr), toast());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void theTorchButtonSwitchesTheLightAndTheTipsFollowTheLight() {
        ContentActivity scanner = fromDeviceTab(R.id.tv_download);
        // A frame of zero luminance reads as dark and toasts the dark tip.
        show(scanner, new byte[QrCamera.SIZE * QrCamera.SIZE]);
        assertEquals(app.getString(R.string.scan_env_dark_tips), toast());

        View light = scanner.findViewById(R.id.iv_qr_scan_light);
        // The torch button turns the camera's torch on and swaps its icon for the white one.
        light.performClick();
        assertTrue(camera.torch);
        assertEquals(R.drawable.ic_scan_light_white, icon(scanner, R.id.iv_qr_scan_light));
        byte[] bright = new byte[QrCamera.SIZE * QrCamera.SIZE];
        // A frame filled with 255 reads as bright and gives the light tip.
        Arrays.fill(bright, (byte) 255);
        show(scanner, bright);
        assertEquals(app.getString(R.string.scan_env_light_tips), toast());

        light.performClick();
        assertFalse(camera.torch);
        // The toolbar's back button closes the scanner.
        scanner.findViewById(R.id.toolbar_back).performClick();
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void withoutLocationTheDialogExplainsAndItsConfirmAsksForIt() throws Exception {
        // grantLink is not called here, so a valid code brings up the dialog explaining why
        // location is needed.
        ContentActivity scanner = fromDeviceTab(R.id.tv_download);
        show(scanner, QrCamera.frame(WATCH));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        confirmAndAnswer(scanner, true);
        assertTrue(scanner.isFinishing());
        // After granting, the scanner closes and starts the binding screen, with the scanned text
        // under KEY_CONNECT_DEV in its fragment_data bundle.
        assertEquals(WATCH, shadowOf(app).getNextStartedActivity().getBundleExtra("fragment_data").getString("KEY_CONNECT_DEV"));
    }

    @Test
    public void aRefusalWhileTheSystemMayAskAgainToastsSo() throws Exception {
        ContentActivity scanner = fromDeviceTab(R.id.tv_download);
        // With the system allowed to ask again, a refusal gives the plain denial toast and the
        // scanner stays open for another try.
        shadowOf(scanner.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        show(scanner, QrCamera.frame(WATCH));
        confirmAndAnswer(scanner, false);
        assertEquals(app.getString(R.string.request_Permission_denied_text), toast());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void belowAndroid12OnlyLocationIsAskedFor() throws Exception {
        // The Bluetooth permissions are granted up front, so only location can decide the outcome
        // at SDK 30.
        shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static, so it is restored in finally; otherwise the change would leak into
        // later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            ContentActivity scanner = fromDeviceTab(R.id.tv_download);
            show(scanner, QrCamera.frame(WATCH));
            confirmAndAnswer(scanner, false);
            // Without a rationale, a refusal toasts the always-denied message; scanning again and
            // granting then closes the scanner.
            assertEquals(app.getString(R.string.request_Permission_denied_always_text), toast());
            show(scanner, QrCamera.frame(WATCH));
            confirmAndAnswer(scanner, true);
            assertTrue(scanner.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void withoutAWatchOrBluetoothTheBindingScreenToastsAndCloses() {
        // Each bind finishes the screen during setup: a null watch toasts the device-info error,
        // and a disabled adapter toasts the Bluetooth-off message.
        assertTrue(bind(null).isFinishing());
        assertEquals(app.getString(R.string.error_device_info), toast());
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(false);
        assertTrue(bind(WATCH).isFinishing());
        assertEquals(app.getString(R.string.ble_not_open), toast());
    }

    @Test
    public void noAnswerIn15sFailsAndRetryScansAgain() throws InterruptedException {
        ContentActivity binding = bind(WATCH);
        // Advances the main looper by the 15 s that the binding screen waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Polls at most 100 times at 10 ms intervals, about one second, for the scanner's state to
        // reach 1 before reading the status text.
        for (int i = 0; i < 100 && BleScanner.InstanceHolder.instance.state != 1; i++) {
            Thread.sleep(10); // the scan's own 10 s timeout runs on its thread
        }
        assertEquals(app.getString(R.string.dev_connect_fail), text(binding.findViewById(R.id.tv_1)));

        // tv_download on the binding screen retries the bind, and a fresh advertise then connects.
        binding.findViewById(R.id.tv_download).performClick();
        watch.advertise();
        WatchLinkTest.idle();
        assertEquals("W1" + app.getString(R.string.dev_connect_success), text(binding.findViewById(R.id.tv_1)));
    }

    @Test
    public void leavingTheBindingScreenDropsItsTimeout() {
        View state = bind(WATCH).findViewById(R.id.tv_1);
        // The screen is destroyed first and the looper then advanced past 15 s; the status view
        // must stay not visible, so nothing from the timeout reached it.
        closeScreens();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNotEquals(View.VISIBLE, state.getVisibility());
    }

    @Test
    public void theSportScreenShowsFourRowsWhoseActionsOpenTheirSettings() {
        ViewGroup rows = fromDeviceTab(R.id.cl_back_protect).findViewById(R.id.rv_sport_permission);
        int[] titles = {R.string.permission_sport_suspension_title, R.string.permission_sport_battery_optimized_title,
                R.string.permission_sport_background_title, R.string.permission_sport_powersave_title};
        String details = "android.settings.APPLICATION_DETAILS_SETTINGS";
        String[] actions = {"android.settings.action.MANAGE_OVERLAY_PERMISSION",
                "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", details, details};
        // Each row's action must start the settings screen with the matching action; the third and
        // fourth rows both use the app details screen.
        assertEquals(4, rows.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(app.getString(titles[i]), text(rows.getChildAt(i).findViewById(R.id.tv_title)));
            rows.getChildAt(i).findViewById(R.id.tv_action).performClick();
            assertEquals(actions[i], shadowOf(app).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void aMakersOwnScreenOpensWhereItHasOne() {
        String maker = Build.MANUFACTURER;
        // With MANUFACTURER set to a maker that has its own screen, the third row's subtitle ends
        // with a hint naming the app and its action opens that maker's package, while the fourth
        // row's intent carries the app's package as package_name.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        try {
            ViewGroup rows = fromDeviceTab(R.id.cl_back_protect).findViewById(R.id.rv_sport_permission);
            assertTrue(text(rows.getChildAt(2).findViewById(R.id.tv_subtitle)).endsWith(
                    app.getString(R.string.xiaomi_setting_power_manager, app.getString(R.string.app_name))));
            rows.getChildAt(2).findViewById(R.id.tv_action).performClick();
            assertEquals("com.miui.securitycenter", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
            rows.getChildAt(3).findViewById(R.id.tv_action).performClick();
            assertEquals("com.melrolio.watch", shadowOf(app).getNextStartedActivity().getStringExtra("package_name"));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
    }

    @Test
    public void theSystemScreenListsFivePermissionsAndOpensOnesDetail() {
        // Five permission rows; the fourth opens the location question and its answer.
        ViewGroup rows = fromDeviceTab(R.id.cl_sport_permission).findViewById(R.id.rv_per);
        assertEquals(5, rows.getChildCount());
        rows.getChildAt(3).performClick();
        ContentActivity detail = next();
        assertEquals(app.getString(R.string.permission_position_question), text(detail.findViewById(R.id.tv_question)));
        assertEquals(app.getString(R.string.location_permission_content_text), text(detail.findViewById(R.id.tv_answer)));

        // cl_setting opens the app's details settings, and the privacy link starts a screen whose
        // url contains privacy_agreement.
        detail.findViewById(R.id.cl_setting).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        detail.findViewById(R.id.tv_read_privacy).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getBundleExtra("fragment_data").getString("url").contains("privacy_agreement"));
    }
}
