/*
 * Cipher whose engine factory builds a ChaChaEngine from the key bytes and the diff value it
 * receives.
 */
package unnamed;

import java.security.InvalidKeyException;

public final class KeyedCipher extends CipherBase {
    public KeyedCipher(byte[] keyBytes) throws InvalidKeyException {
        super(keyBytes);
    }

    @Override
    public CipherEngine createCipher(byte[] keyBytes, int diff) throws InvalidKeyException {
        return new ChaChaEngine(keyBytes, diff);
    }
}
