package unnamed;

import org.bouncycastle.crypto.macs.Poly1305;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.AEADBadTagException;

/**
 * The AEAD construction of RFC 8439 over the stream cipher that createCipher gives: the Poly1305
 * key is the key stream of block 0, the data is encrypted from block 1, and the output is the
 * nonce, the ciphertext, then the 16-byte tag.
 */
public abstract class CipherBase {
    public static final int TAG_SIZE = 16;
    public final byte[] key;

    protected CipherBase(byte[] key) throws InvalidKeyException {
        if (key.length != CipherEngine.KEY_SIZE) {
            throw new InvalidKeyException("The key length in bytes must be 32.");
        }
        this.key = key.clone();
    }

    public abstract CipherEngine createCipher(byte[] key, int initialCounter) throws InvalidKeyException;

    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] nonce = new byte[CipherEngine.NONCE_SIZE];
        new SecureRandom().nextBytes(nonce);
        return encrypt(nonce, plaintext, associatedData);
    }

    public byte[] encrypt(byte[] nonce, byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] ciphertext = createCipher(key, 1).process(nonce, plaintext);
        byte[] tag = tag(nonce, associatedData == null ? new byte[0] : associatedData, ciphertext);
        return ByteBuffer.allocate(nonce.length + ciphertext.length + TAG_SIZE).put(nonce).put(ciphertext).put(tag).array();
    }

    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        if (ciphertext.length < CipherEngine.NONCE_SIZE + TAG_SIZE) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] nonce = Arrays.copyOf(ciphertext, CipherEngine.NONCE_SIZE);
        byte[] body = Arrays.copyOfRange(ciphertext, CipherEngine.NONCE_SIZE, ciphertext.length - TAG_SIZE);
        byte[] tag = Arrays.copyOfRange(ciphertext, ciphertext.length - TAG_SIZE, ciphertext.length);
        if (!MessageDigest.isEqual(tag, tag(nonce, associatedData == null ? new byte[0] : associatedData, body))) {
            throw new AEADBadTagException("invalid tag");
        }
        return createCipher(key, 1).process(nonce, body);
    }

    private byte[] tag(byte[] nonce, byte[] aad, byte[] ciphertext) throws InvalidKeyException {
        byte[] macKey = Arrays.copyOf(createCipher(key, 0).process(nonce, new byte[64]), 32);
        Poly1305 mac = new Poly1305();
        mac.init(new KeyParameter(macKey));
        updatePadded(mac, aad);
        updatePadded(mac, ciphertext);
        byte[] lengths = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putLong(aad.length).putLong(ciphertext.length).array();
        mac.update(lengths, 0, lengths.length);
        byte[] out = new byte[TAG_SIZE];
        mac.doFinal(out, 0);
        return out;
    }

    private static void updatePadded(Poly1305 mac, byte[] data) {
        mac.update(data, 0, data.length);
        int pad = (16 - data.length % 16) % 16;
        mac.update(new byte[pad], 0, pad);
    }
}
