/*
 * Checks DslUtils' static helpers and the callbacks of its INSTANCE against fixed values, under
 * Robolectric so a View and a settable system clock are available.
 */
package dsl.tablayout.util;

import static dsl.tablayout.util.DslUtils.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.View;
import java.nio.ByteBuffer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class DslUtilsTest {
    @Test
    public void staticHelpers() {
        assertTrue(isLightColor(Color.WHITE));
        assertEquals(0xFF777777, lightnessToArgb(50f));
        // Blending each channel halfway from 0x00 to 0xFF gives 0x7F here, while applyAlpha with
        // the same colours and 0.5 gives 0x80.
        assertEquals(0xFF7F7F7F, blendArgb(0.5f, Color.BLACK, Color.WHITE));
        assertEquals(0xFF808080, applyAlpha(Color.BLACK, Color.WHITE, 0.5f));
        View view = new View(RuntimeEnvironment.getApplication());
        // 100 is 0.5 of the 200 passed as the first size; "phx" yields -1.
        assertArrayEquals(new int[]{100, -1}, parseSizeSpec(view, "PW0.5", "phx", 200, 400));
        assertEquals(2, getMediaType("video/mp4"));
        assertEquals("b.jpg", getFileName("a/b.jpg"));
        assertEquals("0AFF", bytesToHex(new byte[]{0x0A, (byte) 0xFF}));
        assertThrows(NullPointerException.class, () -> checkNotNull(null, "m"));
        // The clock moves one second first so the first call is not counted as rapid; the second,
        // with no time passing, is.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertFalse(isRapidClick());
        assertTrue(isRapidClick());
    }

    @Test
    public void mendedLocalesAndTextChecks() {
        assertEquals("RU", getLocaleByIndex(11).getCountry());
        assertEquals("CZ", getLocaleByIndex(12).getCountry());
        assertEquals("KZ", getLocaleByIndex(13).getCountry());
        assertTrue(hasText("a"));
        assertFalse(hasText(""));
        assertTrue(hasMultipleFormatArgs("%1$s of %2$d"));
    }

    @Test
    public void instanceCallbacks() {
        // The Resource holds the bytes of the buffer the GifDrawable was built from.
        com.bumptech.glide.load.engine.Resource<byte[]> body = INSTANCE.transcode(() -> new com.bumptech.glide.load.resource.gif.GifDrawable(ByteBuffer.wrap(new byte[]{1, 2})), null);
        assertArrayEquals(new byte[]{1, 2}, (byte[]) body.get());
        assertTrue(((java.util.List<?>) INSTANCE.construct()).isEmpty());
        assertThrows(NullPointerException.class, () -> INSTANCE.onResponse(null, null));
    }
}
