/*
 * Names US-ASCII, which covers only byte values 0 to 127.
 */
package app.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset that LineReader reads. */
public final class Charsets {
    public static final Charset SUPPORTED = StandardCharsets.US_ASCII;
}
