/*
 * Robolectric tests of the BLE link: scanning and connecting, the packets the app writes, and how
 * each watch message code changes state, storage and RxBus posts. Tests share the BleManager
 * singleton, so reset clears it after each one. Helpers link or connect a Watch, drive the main
 * looper with idle, read tables with rows, and inject messages with handle.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.database.Cursor;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.blankj.rxbus.RxBus;
import com.melrolio.watch.room.HealthDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.device.DeviceTabTest;
import app.util.AppUtils;
import ble.scan.BleScanner;
import database.DatabaseManager;
import devices.Watch;
import event.EventTags;
import event.WatchMessage;
import model.DeviceConfig;

@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {
    /**
     * Each event received is kept as "tag=event", in arrival order.
     */
    final List<Object> posts = new ArrayList<>();
    /**
     * The singleton outlives each test, which is why tearDown resets it.
     */
    final BleManager manager = BleManager.getInstance();

    @After
    public void tearDown() {
        reset(this);
    }

    /** Drops the screens, the scans, the link, the database and the subscriptions that a test left. */
    public static void reset(Object subscriber) {
        RxBus.getDefault().unregister(subscriber);
        DeviceTabTest.closeScreens();
        BleManager.getInstance().disconnect(); // its periodic scan and running scan too
        // Clearing the static instance makes the next test's DatabaseManager open the database
        // again.
        if (HealthDatabase.instance != null) {
            HealthDatabase.instance.close();
            HealthDatabase.instance = null;
        }
    }

    /** The app scans for the watch stand-in by name and MAC and connects to it. */
    static Watch link() {
        Watch watch = new Watch("W1", "AA:BB:CC:DD:EE:FF");
        // A "name|MAC" filter, so only a device matching both is picked.
        BleManager.getInstance().startScan(false, "W1|AA:BB:CC:DD:EE:FF");
        watch.advertise();
        // Runs the queued main-looper work: scan results, the connection and its first write.
        idle();
        return watch;
    }

    /** As link(), without the time that every connection sends first. */
    public static Watch connect() {
        Watch watch = link();
        // Drops the time packet that every new connection writes, so tests see only their own
        // packets.
        watch.packets.clear();
        return watch;
    }

    public static void idle() {
        // Runs every task now queued on the main looper; later-delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void listen(String tag) {
        RxBus.getDefault().subscribe(this, tag, new RxBus.Callback<Object>() {
            @Override
            public void onEvent(Object event) {
                posts.add(tag + "=" + event);
            }
        });
    }

    static List<String> rows(String sql) {
        // The DAO call opens HealthDatabase.instance, which would otherwise be null.
        DatabaseManager.getInstance().stepDao(); // opens the database
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = HealthDatabase.instance.getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                // Rows come back as "a" or "a,b", e.g. "80,72" for SELECT max, min.
                rows.add(cursor.getString(0) + (cursor.getColumnCount() > 1 ? "," + cursor.getString(1) : ""));
            }
        }
        return rows;
    }

    void handle(int code, String data) {
        // Calls the handler directly with what 1, without a connected watch.
        manager.handler.handleMessage(Message.obtain(manager.handler, 1, new WatchMessage(code, data)));
    }

    @Test
    public void scanFindsTheWatchAndConnects() {
        listen(EventTags.CONNECT_STATE);
        Watch watch = link();
        assertTrue(manager.connected);
        assertEquals("W1", manager.device.getName());
        assertEquals(List.of("CONNECT_STATE=CONNECTING", "CONNECT_STATE=CONNECTED"), posts);
        // The first packet starts with 9, the code of the time packet checked in
        // syncReplySendsThePhonesTime.
        assertEquals(9, watch.packets.get(0)[0]);
    }

    @Test
    public void periodicScanConnectsToTheStoredWatch() throws InterruptedException {
        Watch watch = new Watch("W1", "AA:BB:CC:DD:EE:FF");
        manager.config = new DeviceConfig();
        manager.config.name = "W1";
        manager.config.address = "AA:BB:CC:DD:EE:FF";
        manager.startPeriodicScan();
        awaitScan();
        // The timer is cancelled before advertising, so the connection comes from the scan already
        // running.
        manager.scanTimer.cancel();
        manager.scanTimer = null;
        watch.advertise();
        idle();
        assertTrue(manager.connected);
    }

    public static void awaitScan() throws InterruptedException {
        // Polls up to 200 times, 10 ms apart (about 2 s), for the scanner's state to reach 2, and
        // returns quietly if it never does.
        for (int i = 0; i < 200 && BleScanner.InstanceHolder.instance.state != 2; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void aWatchBoundInThisSessionIsLinkedAgainAfterADrop() throws InterruptedException {
        Watch watch = new Watch("W1", "AA:BB:CC:DD:EE:FF");
        DeviceTabTest.bind("W1|AA:BB:CC:DD:EE:FF");
        watch.advertise();
        idle();
        assertTrue(manager.connected);
        // The shadow reports a dropped link; the app then scans again by itself without another
        // bind.
        shadowOf(manager.device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        assertFalse(manager.connected);
        awaitScan();
        watch.advertise();
        idle();
        assertTrue(manager.connected);
    }

    @Test
    public void scanWithoutTheWatchEndsAfterItsTimeout() throws InterruptedException {
        // Same name with another MAC, so the filter rejects it and the scan keeps running.
        Watch other = new Watch("W1", "AA:BB:CC:DD:EE:00");
        manager.startScan(false, "W1|AA:BB:CC:DD:EE:FF");
        other.advertise();
        idle();
        assertTrue(manager.scanning);
        HandlerThread scan = BleScanner.InstanceHolder.instance.callback.handlerThread;
        // Moves the scan thread's looper clock on by 10 s so the scan timeout fires; join waits
        // for the thread to end.
        shadowOf(scan.getLooper()).idleFor(Duration.ofSeconds(10));
        scan.join();
        idle();
        assertFalse(manager.scanning || manager.connected);
    }

    @Test
    public void deviceLinkWritesCommandsInOrder() {
        Watch watch = connect();
        DeviceLink.sendCommand(DeviceLink.deviceId, (byte) 0x11, new byte[0]);
        DeviceLink.sendCommand(DeviceLink.instance, (byte) 0x05, "ab".getBytes());
        // A packet is the command byte, then the payload: 0x11 gives [17], and 0x05 with "ab"
        // gives [5, 97, 98].
        assertEquals("[[17], [5, 97, 98]]", watch.packets.stream().map(java.util.Arrays::toString).toList().toString());
    }

    @Test
    public void syncReplySendsThePhonesTime() {
        Watch watch = connect();
        watch.send(105, "");
        idle();
        byte[] packet = watch.packets.get(0);
        assertEquals(0x09, packet[0]);
        // After the 0x09 byte, the packet holds the phone's time in milliseconds as decimal text.
        long sent = Long.parseLong(new String(packet, 1, packet.length - 1));
        assertTrue(Math.abs(System.currentTimeMillis() - sent) < 60_000);
    }

    /** The readings come one after another; the table's rows once the app has saved (about 6 s later). */
    List<String> burst(int code, String table, String... values) throws InterruptedException {
        Watch watch = connect();
        for (String value : values) {
            watch.send(code, value);
            idle();
        }
        String sql = "SELECT max, min FROM " + table;
        // Polls up to 150 times, 100 ms apart (about 15 s), long enough for the save that comes
        // after the quiet.
        for (int i = 0; i < 150 && rows(sql).isEmpty(); i++) {
            Thread.sleep(100);
        }
        return rows(sql);
    }

    @Test
    public void heartBurstIsSavedAsOneRecordAfterQuiet() throws InterruptedException {
        // Readings 72, 80 and 75 make one row, max 80 and min 72, while the last value kept is the
        // final reading, 75.
        assertEquals(List.of("80,72"), burst(96, "heart_record", "72", "80", "75"));
        assertTrue(AppUtils.getStoredString("KEY_LAST_HEART").contains("\"value\":\"75\""));
    }

    @Test
    public void bloodBurstIsSavedAsOneRecordAfterQuiet() throws InterruptedException {
        // Readings 95 and 98 make one row, max 98 and min 95.
        assertEquals(List.of("98,95"), burst(97, "blood_record", "95", "98"));
        assertTrue(AppUtils.getStoredString("KEY_LAST_BLOOD").contains("\"value\":\"98\""));
    }

    @Test
    public void stepsAreSavedAtOnce() {
        // Subscribes to the tag under which the app posts live step counts.
        listen("获取计步数据");
        connect().send(98, "1200");
        idle();
        assertEquals(List.of("1200"), rows("SELECT value FROM step_record"));
        assertTrue(AppUtils.getStoredString("KEY_LAST_STEP").contains("\"value\":\"1200\""));
        assertEquals(List.of("获取计步数据=1200"), posts);
    }

    @Test
    public void watchInfoSetsTheFeatures() {
        listen(EventTags.WATCH_INFO);
        // Seven |-separated fields: the sixth, 6, becomes the feature mask and the seventh the
        // MAC.
        connect().send(100, "80|36|70|98|1000|6|AA:BB:CC:DD:EE:FF");
        idle();
        assertTrue(manager.supportsStep && manager.supportsBlood && manager.infoReceived);
        // The mask is stored as a JSON string, "\"6\"", but posted as the Integer 6.
        assertEquals("\"6\"", AppUtils.getStoredString("KEY_WATCH_SUPPORT_FUNCTION"));
        assertTrue(AppUtils.getStoredString("WATCH_INFO").contains("\"mac\":\"AA:BB:CC:DD:EE:FF\""));
        assertEquals(List.of("WATCH_INFO=6"), posts);
    }

    @Test
    public void watchDisconnectDropsTheLink() {
        Watch watch = connect();
        manager.config = new DeviceConfig();
        listen(EventTags.CONNECT_STATE);
        watch.send(113, "");
        idle();
        assertFalse(manager.connected);
        // Code 113 drops the link but keeps the bound config, unlike the unbind below.
        assertTrue(manager.config != null);
        assertEquals(List.of("CONNECT_STATE=DISCONNECTED"), posts);
    }

    @Test
    public void unbindForgetsTheWatch() throws InterruptedException {
        Watch watch = connect();
        manager.config = new DeviceConfig();
        manager.startPeriodicScan();
        awaitScan();
        AppUtils.putString("KEY_BLE_CONNECT_DEV", "{}");
        listen(EventTags.CONNECT_STATE);
        // Code 114 also clears the config, the periodic scan timer and the stored device, and puts
        // the scanner back in state 1.
        watch.send(114, "");
        idle();
        assertFalse(manager.connected);
        assertNull(manager.config);
        assertNull(manager.scanTimer);
        assertEquals(1, BleScanner.InstanceHolder.instance.state);
        assertNull(AppUtils.getStoredString("KEY_BLE_CONNECT_DEV"));
        assertEquals(List.of("CONNECT_STATE=DISCONNECTED"), posts);
    }

    @Test
    public void historySyncStoresHoursOnce() {
        listen(EventTags.SYNC_RECEIVE);
        listen(EventTags.SYNC_DONE);
        Watch watch = connect();
        // Three |-separated sections (steps, heart, blood) of hour-value pairs; "null" means no
        // data. Sending it twice shows what is deduplicated.
        watch.send(115, "8-100,10-235|8-70,8-90|null");
        watch.send(115, "8-100,10-235|8-70,8-90|null");
        idle();
        // Item rows stay unique by hour and value: steps 100 at 8 and 235 at 10 stay two rows
        // after two sends.
        assertEquals(List.of("100", "235"), rows("SELECT value FROM step_item ORDER BY time"));
        assertEquals(List.of("70", "90"), rows("SELECT value FROM heart_item ORDER BY value"));
        // Record tables take a row per send, so the two sends give four step rows.
        assertEquals(List.of("100", "235", "100", "235"), rows("SELECT value FROM step_record"));
        // Heart hour 8 has 70 and 90, so each send stores one max 90, min 70 record.
        assertEquals(List.of("90,70", "90,70"), rows("SELECT max, min FROM heart_record"));
        // The latest hour seen, 10, is stored as the sync time.
        assertEquals("\"10\"", AppUtils.getStoredString("KEY_SYCN_DATA_TIME"));
        assertEquals(List.of("SYNC_RECEIVE=", "SYNC_DONE=", "SYNC_RECEIVE=", "SYNC_DONE="), posts);
    }

    @Test
    public void historySyncSkipsZerosAndNullSections() {
        // A 0 value at hour 7 is skipped, and both "null" and empty sections store nothing.
        handle(115, "7-0,9-12|null|");
        assertEquals(List.of("12"), rows("SELECT value FROM step_item"));
        assertEquals(List.of(), rows("SELECT value FROM heart_item UNION ALL SELECT value FROM blood_item"));
        assertEquals("\"9\"", AppUtils.getStoredString("KEY_SYCN_DATA_TIME"));
        long last = manager.lastReceiveTime;
        // Live readings of 0 store no last value and leave lastReceiveTime alone.
        handle(98, "0");
        handle(96, "0");
        assertNull(AppUtils.getStoredString("KEY_LAST_STEP"));
        assertEquals(last, manager.lastReceiveTime);
    }

    @Test
    public void historySyncKeepsMinAndMaxPerHour() {
        handle(115, "null|null|8-95,8-97,8-96,9-99");
        // Hour 8 gives 97 and 95 from 95, 97 and 96; the single 99 at hour 9 is both extremes.
        assertEquals(List.of("97,95", "99,99"), rows("SELECT max, min FROM blood_record ORDER BY time"));
        assertTrue(AppUtils.getStoredString("KEY_LAST_BLOOD").contains("\"value\":\"99\""));
    }

    @Test
    public void watchInfoWithFewerThanSevenFieldsIsIgnored() {
        // Six fields, one short, so nothing is set or stored.
        handle(100, "80|36|70|98|1000|6");
        assertFalse(manager.supportsStep);
        assertNull(AppUtils.getStoredString("KEY_WATCH_SUPPORT_FUNCTION"));
    }
}
