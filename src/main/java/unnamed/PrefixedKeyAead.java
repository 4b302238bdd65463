/*
 * Encrypts each message under a fresh key made from the key template. That key is itself encrypted
 * by the wrapping Aead and stored ahead of the payload. The output is a 4-byte big-endian length,
 * then the encrypted key, then the payload ciphertext. decrypt reverses this by unwrapping the key
 * and rebuilding the primitive through Registry.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.proto.KeyTemplate;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class PrefixedKeyAead implements Aead {
    public static final byte[] emptyBytes;
    public final Aead dataCipher;
    public final KeyTemplate keyset;

    static {
        emptyBytes = new byte[0];
    }

    public PrefixedKeyAead(final KeyTemplate keyset, final Aead dataCipher) {
        this.keyset = keyset;
        this.dataCipher = dataCipher;
    }

    @Override
    public byte[] encrypt(final byte[] array, final byte[] array2) throws GeneralSecurityException {
        final byte[] newKeyBytes = Registry.newKey(this.keyset).toByteArray();
        // The new key is wrapped with empty associated data, so the caller's associated data binds
        // only the payload.
        return this.concatWithLength(this.dataCipher.encrypt(newKeyBytes, PrefixedKeyAead.emptyBytes), Registry.getPrimitive(this.keyset.getTypeUrl(), newKeyBytes, Aead.class).encrypt(array, array2));
    }

    @Override
    public byte[] decrypt(final byte[] array, final byte[] array2) throws GeneralSecurityException {
        final String errorMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~q~z");
        try {
            final ByteBuffer buffer = ByteBuffer.wrap(array);
            final int encryptedKeyLength = buffer.getInt();
            // Rejects a length of zero or less, or one larger than the bytes after the length
            // field; for example, a 100-byte input allows at most 96.
            if (encryptedKeyLength <= 0 || encryptedKeyLength > array.length - 4) {
                throw new GeneralSecurityException(errorMessage);
            }
            final byte[] dst = new byte[encryptedKeyLength];
            buffer.get(dst, 0, encryptedKeyLength);
            final byte[] dst2 = new byte[buffer.remaining()];
            buffer.get(dst2, 0, buffer.remaining());
            return Registry.getPrimitive(this.keyset.getTypeUrl(), this.dataCipher.decrypt(dst, PrefixedKeyAead.emptyBytes), Aead.class).decrypt(dst2, array2);
        }
        catch (final IndexOutOfBoundsException | BufferUnderflowException | NegativeArraySizeException cause) {
            throw new GeneralSecurityException(errorMessage, cause);
        }
    }

    public final byte[] concatWithLength(final byte[] array, final byte[] array2) {
        // ByteBuffer writes the length big-endian by default, which matches getInt in decrypt.
        return ByteBuffer.allocate(array.length + 4 + array2.length).putInt(array.length).put(array).put(array2).array();
    }
}
