/*
 * Computes a CMAC tag over a byte array with an AES key and exposes it as a Prf. The constructor
 * checks the key length, builds the key, and derives two subkeys from the encryption of a zero
 * block. compute chains every block but the last through the cipher, starting from a zero block.
 * It then folds in the last block, mixed with subkey1 if it is full or padded and mixed with
 * subkey2 if not. compute reads the public subkey fields, so generateSubkeys must have run first,
 * which the constructor ensures.
 */
package unnamed;

import com.google.crypto.tink.mac.internal.AesUtil;
import com.google.crypto.tink.prf.Prf;
import com.google.crypto.tink.subtle.Bytes;
import com.google.crypto.tink.subtle.EngineFactory;
import com.google.crypto.tink.subtle.Validators;
import com.telnenor.security.StringDecrypter;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmac implements Prf {

    public final SecretKey cipherKey;

    /**
     * subkey1 is the doubled encryption of the all-zero block, and subkey2 is subkey1 doubled
     * again.
     */
    public byte[] subkey1;   public byte[] subkey2; public AesCmac(byte[] keyValue)
            throws GeneralSecurityException {

        Validators.validateAesKeySize(keyValue.length);
        cipherKey = new SecretKeySpec(keyValue, StringDecrypter.decrypt("t"));
        // Must come after cipherKey is assigned, because generateSubkeys initialises its cipher
        // with that key.
        generateSubkeys();
    }

    // Computes the CMAC tag of the data, truncated to tagSize bytes (at most one block).

    @Override
    public byte[] compute(byte[] unpaddedData, int tagSize) throws GeneralSecurityException {
        // A negative tagSize passes this check but makes Arrays.copyOf throw
        // NegativeArraySizeException at the end.
        if (tagSize > 16) {
            throw new InvalidAlgorithmParameterException(StringDecrypter.decrypt("~{r\u007fx")); }
        // Each call gets a fresh Cipher, so calls share no cipher state, only the key and subkeys.
        Cipher cipher = newAesCipher();
        cipher.init(Cipher.ENCRYPT_MODE, cipherKey);

        // Empty data still counts as one block; 16 bytes gives 1, 17 gives 2 and 32 gives 2.
        int nBlocks = Math.max(1, (int) Math.ceil((double) unpaddedData.length / 16));

        // For 32 bytes, 2*16 == 32 and the block is complete; for 17 or 0 bytes it is not, so the
        // padded path is taken.
        boolean completeBlock = (nBlocks * 16 == unpaddedData.length);
        byte[] lastBlock;

        if (completeBlock) {
            // Reads the last 16 bytes in place by offset: for 32 bytes, bytes 16 to 31 are xored
            // with subkey1.
            lastBlock =
                    Bytes.xor(unpaddedData, (nBlocks - 1) * 16, subkey1, 0,
                            16);

        } else {

            // For 17 bytes this copies only byte 16, and cmacPad widens it to a full block before
            // the subkey2 xor.
            byte[] lastBlockCopy =
                    AesUtil.cmacPad(
                            Arrays.copyOfRange(unpaddedData, (nBlocks - 1) * 16, unpaddedData.length));

            lastBlock = Bytes.xor(lastBlockCopy, subkey2);
        }

        // The chaining value starts as a zero block and, after each loop step, holds the latest
        // cipher output.
        byte[] x = new byte[16];

        byte[] y;

        // For 17 bytes this runs once, over bytes 0 to 15; for one block or less it does not run.
        for (int i = 0; i < nBlocks - 1; i++) {

            y = Bytes.xor(x, 0, unpaddedData, i * 16, 16);

            x = cipher.doFinal(y);
        }

        y = Bytes.xor(lastBlock, x);
        // Only the leading tagSize bytes of the final 16-byte block are returned.
        return Arrays.copyOf(cipher.doFinal(y), tagSize);
    }

    // Generates subkeys K1 and K2 from the encryption of an all-zero block.

    public final void generateSubkeys() throws GeneralSecurityException {
        Cipher cipher = newAesCipher();
        cipher.init(Cipher.ENCRYPT_MODE, cipherKey);
        subkey1 = AesUtil.dbl(cipher.doFinal(new byte[16]));
        // Depends on subkey1 being set on the line above.
        subkey2 = AesUtil.dbl(subkey1);
    }

    public static Cipher newAesCipher() throws GeneralSecurityException {
        return EngineFactory.CIPHER.getInstance(StringDecrypter.decrypt("~{r\u007fy")); }
}
