/*
 * Drives the contact screens under Robolectric. A fake phone book is filled, the Watch tab's
 * contacts row is opened with a fake watch connected, and its add button leads to the picker,
 * which loads contacts on the shared thread pool. Helpers read the rows on screen and the
 * selection held by the picker's adapter. Tests then search, touch the index bar, select and
 * confirm, and check the packets the watch received, the toasts, the dialogs and the stored
 * frequent list. Every opened screen is recorded so that tearDown can destroy it and reset the
 * watch link before the next test.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;
import com.melrolio.watch.data.IndexContactData;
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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.ble.BleManager;
import app.ble.WatchLinkTest;
import app.helper.ThreadPoolManager;
import app.util.AppUtils;
import app.viewmodel.ContactsViewModel;
import contacts.ContactLoadTask;
import devices.PhoneContacts;
import devices.Watch;
import model.ContactInfo;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    final Application app = RuntimeEnvironment.getApplication();
    PhoneContacts phone;
    HomeActivity home;
    Watch watch;
    ContentActivity frequent;
    final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        // fragmentStartTimes is static, so it outlives activities and tests; it is emptied before
        // each test and before each new screen.
        ContentActivity.fragmentStartTimes.clear();
        phone = PhoneContacts.install();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() {
        // The heartbeat timer belongs to the BleManager singleton, so it is cancelled here, or it
        // would keep running into later tests.
        BleManager.getInstance().heartTimer.cancel();
        // Screens are destroyed newest first, the reverse of the order in which open recorded
        // them.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).destroy();
        }
        WatchLinkTest.reset(this);
    }

    <T extends Activity> T open(ActivityController<T> screen) {
        // The controller is recorded before setup, so a screen whose setup throws is still
        // destroyed in tearDown.
        screens.add(screen);
        return screen.setup().get();
    }

    ContentActivity next() {
        ContentActivity.fragmentStartTimes.clear();
        // Robolectric does not launch activities by itself: the intent that the last click started
        // is taken from the application's queue and the screen is built from it, so each call
        // consumes one started intent.
        return open(Robolectric.buildActivity(ContentActivity.class, shadowOf(app).getNextStartedActivity()));
    }

    /** The Watch tab's contacts row, with the watch connected. */
    ContentActivity frequent() {
        // The watch is connected first, so the screens built below see a linked watch, which the
        // sync tests rely on.
        watch = WatchLinkTest.connect();
        home = open(Robolectric.buildActivity(HomeActivity.class));
        home.findViewById(R.id.tab_watch).performClick();
        home.findViewById(R.id.cl_contacts).performClick();
        return next();
    }

    ContentActivity picker() throws InterruptedException {
        return picker(null);
    }

    /** busy, when given, holds the pool's threads until the picker has opened. */
    ContentActivity picker(CountDownLatch busy) throws InterruptedException {
        frequent = frequent();
        frequent.findViewById(R.id.iv_add).performClick();
        ContentActivity picker = next();
        // The latch is released only after the picker exists, so in the busy-pool test the load
        // task is already queued behind the blocking tasks.
        if (busy != null) {
            busy.countDown();
        }
        // Polls until every task the executor has taken, the contact load included, has completed;
        // WatchLinkTest.idle then runs before the caller reads the rows.
        ThreadPoolExecutor pool = ThreadPoolManager.instance.executor;
        while (pool.getCompletedTaskCount() < pool.getTaskCount()) {
            Thread.sleep(10);
        }
        WatchLinkTest.idle();
        return picker;
    }

    static List<String> rows(Activity screen) {
        ViewGroup list = screen.findViewById(R.id.rv_contact);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Letter headers are bare TextViews and contact rows carry tv_name. Only children that
            // have been laid out are read, so rows outside the view are missing and the empty view
            // reads as its message.
            rows.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.tv_name))).getText().toString());
        }
        return rows;
    }

    static View row(Activity screen, String name) {
        ViewGroup list = screen.findViewById(R.id.rv_contact);
        // A name that is not on screen gives index -1, for which getChildAt returns null.
        return list.getChildAt(rows(screen).indexOf(name));
    }

    static List<String> selected(ContentActivity picker) {
        SelectContactsFragment fragment = (SelectContactsFragment) picker.getSupportFragmentManager().findFragmentByTag(picker.fragmentTag);
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the views, so contacts off screen count too; header
        // entries have no contact and are skipped.
        for (IndexContactData row : fragment.contactsAdapter.getData()) {
            if (row.contact != null && row.contact.selected) {
                names.add(row.contact.name);
            }
        }
        return names;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    void threeContacts() {
        // The contacts are added out of letter order, so the expected lists prove that the picker
        // sorts them.
        phone.add("张三", "13800138000");
        phone.add("Bob", "555 0100");
        phone.add("Alice", "10086");
    }

    @Test
    public void pickerListsContactsUnderLettersSearchesAndScrollsToALetter() throws InterruptedException {
        threeContacts();
        ContentActivity picker = picker();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Contacts are grouped under letter headers, with the Chinese name filed under Z by its
        // pinyin.
        assertEquals(List.of("A", "Alice", "B", "Bob", "Z", "张三"), rows(picker));

        View bar = picker.findViewById(R.id.aiv_contact);
        // A touch two pixels above the bar's bottom picks its last letter, Z. That header is child
        // 4, so the list must scroll to that child's top.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() - 2, 0));
        ViewGroup list = picker.findViewById(R.id.rv_contact);
        assertEquals(list.getChildAt(4).getTop(), list.getScrollY());
        // A positive scroll shows that the jump really moved the list, rather than matching an
        // unscrolled zero.
        assertTrue(list.getScrollY() > 0);
        // Lifted, the list scrolled back by hand, the same letter touched again: it scrolls again.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, bar.getHeight() - 2, 0));
        list.scrollTo(0, 0);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() - 2, 0));
        assertEquals(list.getChildAt(4).getTop(), list.getScrollY());

        ((TextView) picker.findViewById(R.id.et_contact_search)).setText("zs");
        assertEquals(List.of("Z", "张三"), rows(picker));
    }

    @Test
    public void contactsLoadWhileThePoolIsBusy() throws InterruptedException {
        threeContacts();
        // The pool singleton may not exist yet in a fresh test. It is created here so that its
        // executor can be filled before the picker opens.
        if (ThreadPoolManager.instance == null) {
            ThreadPoolManager.instance = new ThreadPoolManager();
        }
        ThreadPoolExecutor pool = ThreadPoolManager.instance.executor;
        CountDownLatch busy = new CountDownLatch(1);
        // One blocking task is submitted per core thread, each waiting on the latch for at most 10
        // s, so the picker's load task must wait in the queue.
        for (int i = 0; i < pool.getCorePoolSize(); i++) {
            pool.submit(() -> busy.await(10, TimeUnit.SECONDS));
        }
        // Waits until every core thread is actually running a blocking task; otherwise the load
        // could still take an idle thread.
        while (pool.getActiveCount() < pool.getCorePoolSize()) {
            Thread.sleep(10);
        }
        ContentActivity picker = picker(busy);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The load still finishes once the pool frees up, and the progress dialog is closed.
        assertEquals(List.of("A", "Alice", "B", "Bob", "Z", "张三"), rows(picker));
    }

    @Test
    public void searchWithoutAMatchShowsTheEmptyView() throws InterruptedException {
        threeContacts();
        ContentActivity picker = picker();
        ((TextView) picker.findViewById(R.id.et_contact_search)).setText("xyz");
        // With no match, the list shows one row holding the empty message.
        assertEquals(List.of(app.getString(R.string.contacts_empty)), rows(picker));
        ((TextView) picker.findViewById(R.id.et_contact_search)).setText("");
        // Clearing the keyword restores the full grouped list.
        assertEquals(List.of("A", "Alice", "B", "Bob", "Z", "张三"), rows(picker));
    }

    @Test
    public void pickerShowsItsRowsBesideTheIndexBar() throws InterruptedException {
        // Eight names under eight different letters give sixteen rows: eight headers and eight
        // contacts.
        for (String name : new String[]{"Ann", "Ben", "Cat", "Dan", "Eve", "Fay", "Gus", "Hal"}) {
            phone.add(name, "10086");
        }
        ContentActivity picker = picker();
        ViewGroup list = picker.findViewById(R.id.rv_contact);
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Counts the children whose bottom lies within the list, that is, rows shown whole.
            shown += list.getChildAt(i).getBottom() <= list.getHeight() ? 1 : 0;
        }
        assertTrue(shown >= 6);
        int[] listAt = new int[2];
        int[] barAt = new int[2];
        list.getLocationOnScreen(listAt);
        picker.findViewById(R.id.aiv_contact).getLocationOnScreen(barAt);
        // The bar must start at or to the right of the list's right edge, and its top must lie
        // above the list's bottom, so the two sit side by side.
        assertTrue(barAt[0] >= listAt[0] + list.getWidth() && barAt[1] < listAt[1] + list.getHeight());
    }

    @Test
    public void pickerWithoutContactsShowsTheEmptyView() throws InterruptedException {
        ContentActivity picker = picker();
        assertEquals(List.of(app.getString(R.string.contacts_empty)), rows(picker));
        // INVISIBLE rather than GONE: the bar is hidden but keeps its place in the layout.
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.aiv_contact).getVisibility());
    }

    @Test
    public void tapsAndSelectAllSelectContacts() throws InterruptedException {
        threeContacts();
        ContentActivity picker = picker();
        // A tap toggles a contact, so the second tap on the same row deselects it.
        row(picker, "Bob").performClick();
        assertTrue(selected(picker).contains("Bob"));
        row(picker, "Bob").performClick();
        assertEquals(List.of(), selected(picker));

        // The toolbar's right button selects every contact in list order and switches its text to
        // the cancel label; the next press clears the selection and restores the label.
        picker.findViewById(R.id.toolbar_right).performClick();
        assertEquals(List.of("Alice", "Bob", "张三"), selected(picker));
        assertEquals(app.getString(R.string.cancel_select_all), text(picker, R.id.toolbar_right));
        picker.findViewById(R.id.toolbar_right).performClick();
        assertEquals(List.of(), selected(picker));
        assertEquals(app.getString(R.string.select_all), text(picker, R.id.toolbar_right));
    }

    @Test
    public void confirmSyncsTheChosenContactsToTheWatchAndCloses() throws InterruptedException {
        threeContacts();
        ContentActivity picker = picker();
        picker.findViewById(R.id.tv_confirm).performClick();
        // Confirming with nothing selected only toasts a prompt.
        assertEquals(app.getString(R.string.tip_please_chose_contact), ShadowToast.getTextOfLatestToast());

        // Packets sent while connecting are dropped, so only the sync's packets are compared.
        watch.packets.clear();
        row(picker, "张三").performClick();
        row(picker, "Alice").performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        WatchLinkTest.idle();
        List<String> packets = new ArrayList<>();
        for (byte[] packet : watch.packets) {
            // Each packet is read as its first byte, shown as a number, followed by the rest as
            // UTF-8 text, here the phone and name joined by a pipe.
            packets.add(packet[0] + ":" + new String(packet, 1, packet.length - 1, StandardCharsets.UTF_8));
        }
        // Packets follow the list order, not the tap order: the Chinese name was tapped first but
        // is sent second.
        assertEquals(List.of("18:10086|Alice", "18:13800138000|张三"), packets);
        assertEquals(app.getString(R.string.tip_sync_success), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing() && frequent.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Both chosen contacts are stored as JSON under KEY_FREQUENT_CONTACTS, with their selected
        // flags written as false.
        assertEquals("[{\"name\":\"Alice\",\"phone\":\"10086\",\"selected\":false},"
                + "{\"name\":\"张三\",\"phone\":\"13800138000\",\"selected\":false}]", AppUtils.getStoredString("KEY_FREQUENT_CONTACTS"));
    }

    @Test
    public void stoppingAPendingSyncKeepsThePickerAndALinkDropFailsIt() throws InterruptedException {
        threeContacts();
        ContentActivity picker = picker();
        BleManager manager = BleManager.getInstance();
        // With the shadow GATT's write result set to 1, the confirm below leaves the progress
        // dialog showing.
        shadowOf(manager.gatt).setWriteCharacteristicResult(1);
        // Earlier toasts are cleared, so the failure toast checked later can only come from this
        // sync.
        ShadowToast.reset();
        row(picker, "Bob").performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        ViewGroup progress = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) progress.getChildAt(0)).getChildAt(3).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || picker.isFinishing());

        row(picker, "Bob").performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        // Dropping the link during the second sync must fail it: a failure toast appears, the
        // picker finishes and no dialog is left.
        manager.gatt.disconnect();
        WatchLinkTest.idle();
        assertEquals(app.getString(R.string.tip_sync_contact_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSyncWithTheLinkDownFails() throws InterruptedException {
        threeContacts();
        ContentActivity picker = picker();
        row(picker, "Bob").performClick();
        // The link is dropped and its callbacks run before the confirm, so the sync starts with no
        // connection.
        BleManager.getInstance().gatt.disconnect();
        WatchLinkTest.idle();
        picker.findViewById(R.id.tv_confirm).performClick();
        WatchLinkTest.idle();
        assertEquals(app.getString(R.string.tip_sync_contact_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void frequentContactsListsTheStoredOnesAndDeletesForGoodInEditMode() {
        // The stored entries lack the selected field; the screen shows them in stored order.
        AppUtils.putString("KEY_FREQUENT_CONTACTS", "[{\"name\":\"Alice\",\"phone\":\"10086\"},{\"name\":\"张三\",\"phone\":\"13800138000\"}]");
        ContentActivity screen = frequent();
        assertEquals(List.of("Alice", "张三"), rows(screen));
        // The delete button stays hidden until the toolbar's right button switches the screen to
        // edit mode.
        assertFalse(row(screen, "Alice").findViewById(R.id.tv_delete).isShown());
        screen.findViewById(R.id.toolbar_right).performClick();
        assertTrue(row(screen, "Alice").findViewById(R.id.tv_delete).isShown());
        row(screen, "Alice").findViewById(R.id.tv_delete).performClick();
        assertEquals(List.of("张三"), rows(screen));
        // Reopening from the home screen, which is still open, shows that the deletion was
        // persisted and not only removed from the view.
        home.findViewById(R.id.cl_contacts).performClick();
        assertEquals(List.of("张三"), rows(next()));
    }

    ContactsViewModel load(List<ContactInfo> chosen) {
        // Five contacts: Chinese names, a name made only of digits, and a name mixing Latin and
        // Chinese.
        phone.add("张三", "13800138000");
        phone.add("黄飞", "222");
        phone.add("吕布", "333");
        phone.add("110", "110");
        phone.add("Tom 李", "444");
        ContactsViewModel model = new ContactsViewModel();
        // run is called on the test thread, so the model is filled before load returns; the chosen
        // contacts are passed to the task.
        new ContactLoadTask(model, app, chosen, 1).run();
        return model;
    }

    @Test
    public void namesGetLowerCasePinyinWithoutTonesAndMergedInitialsInLetterOrder() {
        ContactInfo chosen = new ContactInfo();
        chosen.name = "Tom 李";
        chosen.phone = "444";
        List<String> keys = new ArrayList<>();
        // The chosen contact is absent from the result. The digit-only name keeps itself as both
        // pinyin and initials and sorts first.
        for (ContactInfo contact : load(List.of(chosen)).contacts) {
            keys.add(contact.name + "=" + contact.pinyin + "/" + contact.initials);
        }
        assertEquals(List.of("110=110/110", "黄飞=huangfei/wf", "吕布=lvbu/lb", "张三=zhangsan/zs"), keys);
    }

    @Test
    public void searchMatchesNameNumberPinyinAndInitials() {
        ContactsViewModel model = load(null);
        List<List<String>> found = new ArrayList<>();
        // The observer records every list the model publishes: the full list once when observing
        // starts, then one per search. Entries with itemType 0 are recorded by their label, all
        // others by contact name.
        model.contactList.observe(() -> false, rows -> {
            List<String> labels = new ArrayList<>();
            for (IndexContactData row : rows) {
                labels.add(row.itemType == 0 ? row.label : row.contact.name);
            }
            found.add(labels);
        });
        // Matching ignores case on names, so TOM finds the mixed name. It also matches phone
        // digits, pinyin and initials, and x matches nothing, which publishes an empty list.
        for (String keyword : new String[]{"TOM", "1380", "huang", "wf", "zs", "x"}) {
            model.search(keyword);
        }
        // In the full list, the digit-only name sits under a # header ahead of the letters.
        assertEquals(List.of(List.of("#", "110", "H", "黄飞", "L", "吕布", "T", "Tom 李", "Z", "张三"),
                List.of("T", "Tom 李"), List.of("Z", "张三"), List.of("H", "黄飞"), List.of("H", "黄飞"),
                List.of("Z", "张三"), List.of()), found);
    }
}
