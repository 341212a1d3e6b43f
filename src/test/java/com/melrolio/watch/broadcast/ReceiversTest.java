/*
 * Drives the app's broadcast receivers with real Intents under Robolectric and checks what reaches
 * the watch. A phone-state broadcast becomes the first packet the connected Watch records. A
 * TIME_CHANGED broadcast at local midnight clears two stored keys and posts once on the NEW_DAY
 * bus tag. A custom hourly action makes the app write a packet with code 4. Each test broadcasts
 * and then calls WatchLinkTest.idle() before it reads packets or stored values.
 */
package com.melrolio.watch.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.blankj.rxbus.RxBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.ble.WatchLinkTest;
import app.util.AppUtils;
import devices.PhoneContacts;
import devices.Watch;
import event.EventTags;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        WatchLinkTest.reset(this);
    }

    /**
     * Connects first, then broadcasts the state with the given number (null in callEndSendsHangUp)
     * and returns the first packet written as code:text; get(0) throws when the app wrote nothing.
     */
    String ring(String state, String number) {
        Watch watch = WatchLinkTest.connect();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        WatchLinkTest.idle();
        byte[] packet = watch.packets.get(0);
        // packet[0] is a signed byte, so a code above 127 would print negative; a packet of byte
        // 19 followed by the UTF-8 "10086|10086" gives "19:10086|10086".
        return packet[0] + ":" + new String(packet, 1, packet.length - 1, StandardCharsets.UTF_8);
    }

    @Test
    public void ringingSendsTheContactsName() {
        PhoneContacts.install().add("张三", "138 0013 8000");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The stored number has spaces and no country code, yet the name is found; the packet
        // holds the incoming number as received, then the name.
        assertEquals("19:+86 138-0013-8000|张三", ring(TelephonyManager.EXTRA_STATE_RINGING, "+86 138-0013-8000"));
    }

    @Test
    public void ringingUnknownNumberSendsTheNumber() {
        assertEquals("19:10086|10086", ring(TelephonyManager.EXTRA_STATE_RINGING, "10086"));
    }

    @Test
    public void callEndSendsHangUp() {
        assertEquals("20:", ring(TelephonyManager.EXTRA_STATE_IDLE, null));
    }

    @Test
    public void timeSetAtMidnightClearsTheDay() {
        List<Object> posts = new ArrayList<>();
        RxBus.getDefault().subscribe(this, EventTags.NEW_DAY, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String event) {
                posts.add(event);
            }
        });
        AppUtils.putString("KEY_LAST_STEP", "1");
        AppUtils.putString("KEY_SYCN_DATA_TIME", "9");
        setClockToMidnight();
        assertNull(AppUtils.getStoredString("KEY_LAST_STEP"));
        assertNull(AppUtils.getStoredString("KEY_SYCN_DATA_TIME"));
        assertEquals(List.of(""), posts);
    }

    /** Broadcasts TIME_SET with the clock's time zone moved so that it reads 00:00. */
    public static void setClockToMidnight() {
        TimeZone zone = TimeZone.getDefault();
        // The raw offset is 5000 minus the milliseconds since UTC midnight, so local time reads
        // 00:00:05; at 01:00 UTC the offset is 5000 - 3600000 = -3595000 ms.
        TimeZone.setDefault(new SimpleTimeZone(5000 - (int) (System.currentTimeMillis() % 86_400_000L), "midnight"));
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
            WatchLinkTest.idle();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void hourlyUpdateAsksTheWatch() {
        Watch watch = WatchLinkTest.connect();
        app.sendBroadcast(new Intent("com.example.HOURLY_UPDATE"));
        WatchLinkTest.idle();
        assertEquals(4, watch.packets.get(0)[0]);
    }
}
