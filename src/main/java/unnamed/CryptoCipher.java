/*
 * A pair of byte-array transforms, encrypt and decrypt, either of which may fail with
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface CryptoCipher {
   byte[] encrypt(byte[] data) throws GeneralSecurityException;

   byte[] decrypt(byte[] data) throws GeneralSecurityException;
}
