package unnamed;

import java.security.InvalidKeyException;

/** A stream cipher keyed once: each call XORs its input with the key stream of a 12-byte nonce. */
public abstract class CipherEngine {
    public static final int KEY_SIZE = 32;
    public static final int NONCE_SIZE = 12;

    public final byte[] key;
    public final int initialCounter;

    protected CipherEngine(byte[] key, int initialCounter) throws InvalidKeyException {
        if (key.length != KEY_SIZE) {
            throw new InvalidKeyException("The key length in bytes must be 32.");
        }
        this.key = key.clone();
        this.initialCounter = initialCounter;
    }

    public abstract byte[] process(byte[] nonce, byte[] input);
}
