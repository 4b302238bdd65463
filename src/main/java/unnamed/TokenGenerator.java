/*
 * Generates a token from 16 bytes of SecureRandom output, Base64-encoded with flags 11 (URL_SAFE,
 * NO_WRAP and NO_PADDING), giving 22 characters.
 */
package unnamed;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Random;

public final class TokenGenerator {
    public static final Random random = new SecureRandom();

    public static String generateToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, 11);
    }
}
