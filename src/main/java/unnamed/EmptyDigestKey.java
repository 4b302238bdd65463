/*
 * Provides one shared Digestible that adds no bytes to a MessageDigest, so digesting it leaves the
 * digest unchanged. toString returns a fixed decoded string.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.security.MessageDigest;

public final class EmptyDigestKey implements Digestible {
    public static final EmptyDigestKey INSTANCE = new EmptyDigestKey();

    public static EmptyDigestKey getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return StringDecrypter.decrypt("}}r\u007fz");
    }
}
