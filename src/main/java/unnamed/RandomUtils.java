/*
 * Supplies random bytes, Base64 random strings and RSA public keys parsed from Base64 X.509 data.
 * getSecureRandom prefers the platform's strong generator (API 26+), falls back to a named
 * algorithm, and uses it to seed a Bouncy Castle AES CTR DRBG. randomBytes reads a platform
 * generator directly unless strongRandomUnavailable is set, in which case it goes through the DRBG
 * path. Every failure is logged and yields an empty array or null, never an exception.
 */
package unnamed;

import android.os.Build;
import android.util.Base64;

import com.telnenor.security.StringDecrypter;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.prng.SP800SecureRandomBuilder;

public class RandomUtils {
    /**
     * When true, randomBytes delegates to secureBytes. Nothing in this class sets it.
     */
    public static boolean strongRandomUnavailable = false;
    /**
     * Only the first DRBG build failure is logged. The flag is cleared after that.
     */
    public static boolean logErrors = true;

    /**
     * Returns the DRBG when it builds. If the build fails, it returns the platform generator,
     * which is null if both lookups failed.
     */
    public static SecureRandom getSecureRandom() {
        SecureRandom secureRandom;
        String tag = StringDecrypter.decrypt("z|s}");
        Logger3.log(tag, StringDecrypter.decrypt("z|s~"));
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                secureRandom = SecureRandom.getInstanceStrong();
            } else {
                secureRandom = null;
            }
        } catch (NoSuchAlgorithmException e) {
            Logger3.error(tag, StringDecrypter.decrypt("z|s\u007f"));
            secureRandom = null;
        }
        try {
            if (secureRandom == null) {
                secureRandom = SecureRandom.getInstance(StringDecrypter.decrypt("z|sx"));
            }

            // Seed an AES CTR DRBG from the platform generator
            AESEngine engine = new AESEngine();
            // 32 bytes from the platform generator serve as the DRBG nonce.
            byte[] buf = new byte[32];
            secureRandom.nextBytes(buf);

            // The DRBG uses a 256-bit AES key and asks its entropy source for 384 bits.
            return new SP800SecureRandomBuilder(secureRandom, true)
                    .setEntropyBitsRequired(384)
                    .buildCTR(engine, 256, buf, false);

        } catch (NoSuchAlgorithmException e3) {
            Logger3.error(tag, StringDecrypter.decrypt("y\u007fw"));
        } catch (Throwable th) {
            if (logErrors) {
                Logger3.error(tag, StringDecrypter.decrypt("z|sy") + th.getMessage() + StringDecrypter.decrypt("z|sz"));
                logErrors = false;
            }
        }

        return secureRandom;
    }

    /**
     * Returns an empty array, not null, when no generator is available. Callers must check the
     * length.
     */
    public static byte[] secureBytes(int numBytes) {
        SecureRandom secureRandom = getSecureRandom();
        if (secureRandom == null) {
            return new byte[0];
        }
        byte[] rand = new byte[numBytes];
        secureRandom.nextBytes(rand);
        return rand;
    }

    /**
     * Returns an empty array if both generator lookups fail or nextBytes throws.
     */
    public static byte[] randomBytes(int numBytes) {
        String tag = StringDecrypter.decrypt("z|s}");
        if (!strongRandomUnavailable) {
            byte[] rand = new byte[numBytes];
            SecureRandom secureRandom = null;
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    secureRandom = SecureRandom.getInstanceStrong();
                }
            } catch (NoSuchAlgorithmException e) {
                Logger3.error(tag, StringDecrypter.decrypt("z|s\u007f"));
            }
            try {
                (secureRandom == null ? SecureRandom
                        .getInstance(StringDecrypter.decrypt("z|sx")) : secureRandom).nextBytes(rand);
                return rand;
            } catch (NoSuchAlgorithmException e2) {
                Logger3.error(tag, StringDecrypter.decrypt("z|st"));
            } catch (Exception e3) {
                Logger3.error(tag, StringDecrypter.decrypt("z|s{") + e3.getMessage());
            }
        } else {
            return secureBytes(numBytes);
        }

        return new byte[0];
    }

    /**
     * Flag 0 is Base64.DEFAULT. Bad Base64, an unknown key algorithm or malformed key data all
     * give null.
     */
    public static RSAPublicKey parsePublicKey(String base64) {
        String tag = StringDecrypter.decrypt("z|s}");
        byte[] keyBytes;
        try {
            keyBytes = Base64.decode(base64, 0);
        } catch (IllegalArgumentException e) {
            Logger3.error(tag, StringDecrypter.decrypt("z|p}"));
            return null;
        } catch (Exception e2) {
            Logger3.error(tag, StringDecrypter.decrypt("z|p|") + e2.getMessage());
            return null;
        }

        try {
            KeyFactory keyFactory = KeyFactory.getInstance(StringDecrypter.decrypt("tzp"));
            return (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));

        } catch (GeneralSecurityException e3) {
            Logger3.error(tag, StringDecrypter.decrypt("z|su") + e3.getMessage());
            return null;
        }
    }

    /**
     * An empty byte array from randomBytes is encoded here too, so callers cannot tell that case
     * from a real result.
     */
    public static String randomBase64(int numBytes) {
        return Base64Util.encode(randomBytes(numBytes));
    }
}
