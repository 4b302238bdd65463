package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC for the log archives: a cipher that encrypts with a key and IV, and the decryption of
 * one block stored as its 16-byte IV followed by the ciphertext. Failures give null.
 */
public class CipherFactory {
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final int IV_LENGTH = 16;

    public static Cipher create(byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            AppLog.error("CipherFactory", "create failed");
            return null;
        }
    }

    public static byte[] decryptBlock(byte[] block, byte[] key) {
        if (block == null || block.length <= IV_LENGTH || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(Arrays.copyOf(block, IV_LENGTH)));
            return cipher.doFinal(block, IV_LENGTH, block.length - IV_LENGTH);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            AppLog.error("CipherFactory", "decrypt failed");
            return null;
        }
    }
}
