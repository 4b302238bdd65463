/*
 * A contract for values that write themselves into a MessageDigest alongside equals and hashCode;
 * CHARSET is resolved once from a decrypted name.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Digestible {
    public static final Charset CHARSET = Charset.forName(StringDecrypter.decrypt("{\u007fr"));

    boolean equals(Object object);

    int hashCode();

    void updateDigest(MessageDigest messageDigest);
}
