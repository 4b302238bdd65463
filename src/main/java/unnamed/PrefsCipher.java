package unnamed;

/** Encrypts and decrypts values kept in preferences. */
public interface PrefsCipher {
    byte[] encrypt(byte[] value) throws Exception;

    byte[] decrypt(byte[] value) throws Exception;
}
