package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p.StoredKeyDeriver;

/**
 * The reporting layer's crypto: a cipher per mode, random hex keys, host hashes, and encryption
 * under the key that p.StoredKeyDeriver derives from its stored parts.
 */
public final class Cipher2 {
    public enum ScanMode {
        DEFAULT,
        PRIMARY
    }

    private static final Cipher2 INSTANCE = new Cipher2();

    private CipherService cipher;

    private String derivedKey;

    public static Cipher2 getInstance() {
        return INSTANCE;
    }

    /**
     * Both modes use the AES cipher, made on first use (hashing needs none); the mode only tells
     * the callers' keys apart.
     */
    public synchronized CipherService getCipher(ScanMode mode) {
        if (cipher == null) {
            cipher = new AesCipher();
        }
        return cipher;
    }

    /**
     * A random 128-bit key (or id) as 32 hex characters.
     */
    public String generateKey(ScanMode mode) {
        return HexUtil.toHex(HexUtil.randomBytes(16));
    }

    public String hash(String text) {
        return HashUtil.hashToHex(text);
    }

    /**
     * Encrypts under the derived key, read once.
     */
    public synchronized String encrypt(String text) {
        if (derivedKey == null) {
            derivedKey = new StoredKeyDeriver().deriveKey();
        }
        return getCipher(ScanMode.DEFAULT).encrypt(derivedKey, text);
    }
}
