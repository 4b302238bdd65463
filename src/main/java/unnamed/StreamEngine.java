package unnamed;

/** Decrypts with the key and parameters of a CipherParams. */
public interface StreamEngine {
    byte[] decrypt(byte[] ciphertext) throws ConfigException;
}
