package unnamed;

/** Encrypts with the key and parameters of a CipherParams. */
public interface AeadEngine {
    byte[] encrypt(byte[] plaintext) throws ConfigException;
}
