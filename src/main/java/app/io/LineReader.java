/*
 * Splits a byte stream into text lines using an 8192-byte buffer, whose unread bytes lie between
 * pos and limit. readLine first scans the buffer for '\n' and, if one is found, decodes the bytes
 * before it, dropping one '\r' just before the newline. Otherwise it copies the leftover bytes
 * into a growing ByteArrayOutputStream and refills until a '\n' appears. fill throws EOFException
 * at end of stream, so a last line without '\n' is never returned. readLine and close both lock on
 * the wrapped stream, and close nulls the buffer, which later readLine calls report as closed.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines ending in '\n' or "\r\n" from a byte stream. Only {@link Charsets#SUPPORTED} is accepted.
 */
public final class LineReader implements Closeable {
    public final InputStream in;
    public final Charset charset;

    /**
     * Bytes read but not yet returned sit in buf from pos up to limit, so pos equal to limit means
     * nothing is buffered. A null buf marks the reader as closed.
     */
    public byte[] buf;
    public int pos;
    public int limit;

    public LineReader(InputStream in,
                      Charset charset) {
        if (charset == null) {
            // throw null raises a NullPointerException, so a null charset fails before the
            // encoding check.
            throw null;
        }
        if (!charset.equals(Charsets.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.in = in;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // The first call starts with pos and limit both 0, so it fills the buffer before
            // scanning.
            if (pos >= limit) {
                fill();
            }

            for (int i = pos; i != limit; i++) {
                if (buf[i] == '\n') {
                    // The check i != pos keeps the '\r' test inside this line's bytes. For
                    // example, with 'ab\r\n' at pos 0, the '\n' is at 3 and buf[2] is '\r', so
                    // lineEnd is 2, "ab" is returned and pos becomes 4.
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Inside this subclass, buf and count are ByteArrayOutputStream's own fields, not the
            // reader's buffer. Dropping one trailing '\r' in toString covers a '\r' that ended one
            // fill followed by a '\n' that began the next. The starting capacity is the leftover
            // bytes plus 80 spare.
            ByteArrayOutputStream out
                    = new ByteArrayOutputStream(limit - pos + 80) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r')
                            ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                // Every pass saves all unconsumed bytes first, because fill restarts pos at 0 and
                // overwrites buf.
                out.write(buf, pos, limit - pos);
                // Mark the buffered bytes as consumed before refilling.
                limit = -1;
                fill();

                for (int i = pos; i != limit; ++i) {
                    if (buf[i] == '\n') {
                        // A '\n' at the very start of the new data adds nothing, so the line is
                        // just the bytes saved earlier.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (in) {
            // Only the first close closes the stream; later calls find buf null and do nothing.
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Reads new input data into the buffer.
     * @throws EOFException if the underlying stream is exhausted.
     */
    public void fill() throws IOException {
        // read may return fewer bytes than buf.length, and limit records how many of them are
        // valid.
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        limit = result;
    }
}
