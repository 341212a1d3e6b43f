/*
 * Tests LineReader over a stream that hands out at most four bytes per read, so lines span buffer
 * refills. Lines ending in CRLF come back without the terminator. A final line with no terminator
 * makes readLine throw EOFException instead of returning it. A closed reader throws IOException,
 * and a UTF-16 charset is rejected when the reader is built.
 */
package app.io;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class LineReaderTest {
    private static LineReader reader(String text) {
        // Hands out at most four bytes a read, so lines cross the buffer's refills.
        return new LineReader(new ByteArrayInputStream(text.getBytes()) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // Capping len at 4 splits "a\r\nbcd\r\nef" into "a\r\nb", "cd\r\n" and "ef". The
                // second line therefore begins in one chunk and ends in the next.
                return super.read(b, off, Math.min(len, 4));
            }
        }, Charsets.SUPPORTED);
    }

    @Test
    public void readsLinesThenEofDropsPartialLine() throws IOException {
        LineReader r = reader("a\r\nbcd\r\nef");
        assertEquals("a", r.readLine());
        assertEquals("bcd", r.readLine());
        assertThrows(EOFException.class, r::readLine);
    }

    @Test
    public void closedReaderAndOtherCharsetFail() throws IOException {
        LineReader r = reader("ab\n");
        r.close();
        assertThrows(IOException.class, r::readLine);
        assertThrows(IllegalArgumentException.class, () -> new LineReader(System.in, StandardCharsets.UTF_16));
    }
}
