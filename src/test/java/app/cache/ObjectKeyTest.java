/*
 * Checks that ObjectKey equals and hashes like its wrapped object and rejects null.
 */
package app.cache;

import static org.junit.Assert.*;

import java.security.MessageDigest;
import org.junit.Test;

public class ObjectKeyTest {
    @Test
    public void equalityHashAndDigestFollowTheObject() throws Exception {
        ObjectKey key = new ObjectKey("a");
        assertEquals(new ObjectKey("a"), key);
        assertNotEquals(new ObjectKey("b"), key);
        assertEquals("a".hashCode(), key.hashCode());
        MessageDigest digest = MessageDigest.getInstance("MD5");
        key.updateDiskCacheKey(digest);
        // The key must contribute exactly the string's bytes: the result equals the MD5 of the
        // single byte 'a'.
        assertArrayEquals(MessageDigest.getInstance("MD5").digest(new byte[]{'a'}), digest.digest());
    }

    @Test(expected = NullPointerException.class)
    public void rejectsNull() {
        new ObjectKey(null);
    }
}
