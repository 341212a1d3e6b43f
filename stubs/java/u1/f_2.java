// Stand-in for Glide's Key: something that writes its identity into a digest.
package u1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public interface f_2 {
    Charset a = StandardCharsets.UTF_8;

    void a(MessageDigest digest);
}
