/*
 * Keeps a process-wide FIFO of command packets and a flag for the one packet in flight.
 * sendCommand queues a packet and starts writing, ConnectCallback's write callback lets the next
 * one go through onWritten, and reset, called on a drop, empties the queue. The running flag ties
 * a sync to the queue: the sync ends with CONTACT_SYNC_DONE when the queue drains, or with
 * SyncStatus.FAILED when reset finds it set.
 */
package app.ble;

import com.blankj.rxbus.RxBus;

import java.util.ArrayDeque;

import app.state.SyncStatus;
import event.EventTags;

/**
 * The one command channel to the watch. A command goes out as its byte followed by its payload;
 * the packets are written to the connected watch one at a time, each after the watch took the one
 * before, in the order they were sent. Commands sent while the link is down are dropped, and end
 * a running sync as a link drop does.
 */
public final class DeviceLink {
    /**
     * Three names for the same object.
     */
    public static final DeviceLink instance = new DeviceLink(), deviceId = instance, current = instance;
    public static final BleManager bleManager = BleManager.getInstance();
    /** A sync with the watch is under way. */
    public static boolean running;
    /** The packets that wait for their turn. */
    public static final ArrayDeque<byte[]> queue = new ArrayDeque<>();
    /** A packet is on its way and the watch has not taken it yet. */
    private static boolean writing;

    public static synchronized void sendCommand(DeviceLink link, byte command, byte[] payload) {
        if (!bleManager.connected) {
            reset();
            return;
        }
        // E.g. command 0x04 with payload {1, 2} gives the packet {0x04, 1, 2}; an empty payload
        // gives just the command byte.
        byte[] packet = new byte[payload.length + 1];
        packet[0] = command;
        System.arraycopy(payload, 0, packet, 1, payload.length);
        queue.add(packet);
        writeNext();
    }

    /** A packet that the phone refuses is dropped. The watch may take a packet before write returns. */
    private static void writeNext() {
        while (!writing && !queue.isEmpty()) {
            // A refused write clears the flag and the loop moves on to the next packet; an
            // accepted one leaves the flag set and ends the loop until onWritten.
            writing = true;
            if (!bleManager.listener.write(queue.poll())) {
                writing = false;
            }
        }
    }

    /** The watch took the last packet. */
    static synchronized void onWritten() {
        writing = false;
        writeNext();
        // Checked after writeNext, so the sync counts as done only once nothing is in flight and
        // no other packet got queued.
        if (running && !writing && queue.isEmpty()) {
            running = false;
            RxBus.getDefault().post("", EventTags.CONTACT_SYNC_DONE);
        }
    }

    /** Drops the waiting packets, as when the link fails. */
    public static synchronized void reset() {
        writing = false;
        queue.clear();
        if (running) {
            running = false;
            RxBus.getDefault().post(SyncStatus.FAILED, EventTags.SYNC_STATUS);
        }
    }

    /** Starts a scan for the stored watch when the link is down. */
    public static void ensureConnected() {
        if (!bleManager.connected) {
            bleManager.startScan(true, null);
        }
    }

    /** The watch answered a sync (105): the phone's time goes first. */
    public static void startSync() {
        running = true;
        TimeSyncRunnable.INSTANCE.run();
    }

    public static void finishSync() {
        running = false;
    }

    /** The hourly tick: asks the watch for its data with the health page's poll command. */
    public static void hourlyUpdate() {
        // Gives the one-byte packet {0x04}.
        sendCommand(deviceId, (byte) 0x04, new byte[0]);
    }
}
