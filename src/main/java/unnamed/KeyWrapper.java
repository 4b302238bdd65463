package unnamed;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

/** Wraps a key for storage and unwraps it again. */
public interface KeyWrapper {
    byte[] wrap(Key key) throws GeneralSecurityException;

    Key unwrap(byte[] wrapped, String algorithm) throws GeneralSecurityException;

    /** Encrypts raw key bytes with an RSA public key (OAEP, SHA-256); null when either is missing or RSA fails. */
    static byte[] wrap(byte[] key, RSAPublicKey publicKey) {
        if (key == null || publicKey == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(key);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
