/*
 * Splits the service-UUID fields of an advertisement's raw scan record into ParcelUuids, and turns
 * byte arrays into hex text.
 */
package app.ble;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import dsl.tablayout.util.DslUtils;

/** Reads the parts of an advertisement's scan record, and writes bytes as upper-case hex. */
public final class ScanRecordUtil {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /** Reads the UUIDs of uuidBits bits each (16, 32 or 128) from length bytes at start. */
    public static void parseServiceUuid(byte[] record, int start, int length, int uuidBits, List<ParcelUuid> uuids) {
        int size = uuidBits / 8;
        // E.g. 16-bit UUIDs with length 4 give two UUIDs, read from start and from start + 2.
        for (; length > 0; length -= size, start += size) {
            uuids.add(parseUuidFrom(extractBytes(record, start, size)));
        }
    }

    public static byte[] extractBytes(byte[] record, int start, int length) {
        // The end is exclusive; a copy that runs past the record's end is padded with zeros.
        return Arrays.copyOfRange(record, start, start + length);
    }

    /** A UUID from its 2, 4 or 16 little-endian bytes; the short ones on the Bluetooth base UUID. */
    public static ParcelUuid parseUuidFrom(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        if (bytes.length == 16) {
            // Little-endian, so the first eight bytes are the UUID's low half.
            long low = buffer.getLong();
            return new ParcelUuid(new UUID(buffer.getLong(), low));
        }
        long value = bytes.length == 2 ? buffer.getShort() & 0xffffL : buffer.getInt() & 0xffffffffL;
        // E.g. bytes {0x0D, 0x18} give 0x180D, shifted into the top 32 bits, which yields
        // 0000180d-0000-1000-8000-00805f9b34fb.
        return new ParcelUuid(new UUID((value << 32) + 0x1000L, 0x800000805F9B34FBL));
    }

    /** The bytes as upper-case hex, "" for none. */
    public static String bytesToHex(byte[] bytes) {
        return DslUtils.bytesToHex(bytes);
    }
}
