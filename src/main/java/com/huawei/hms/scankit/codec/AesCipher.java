/*
 * Encrypts and decrypts text with a hex-encoded key through javax.crypto Cipher, carrying the IV
 * as a hex prefix of the output. Encryption takes a fresh IV from HexUtil.generateIv, runs
 * encryptRaw, and prependIv joins the IV hex and the cipher hex. Decryption reverses this:
 * splitIvAndCipher cuts off the first 32 hex characters as the IV before the byte-level decrypt
 * runs. Cipher exceptions are never thrown to the caller; empty input and caught exceptions end in
 * one shared fallback string, or in an empty array inside encryptRaw.
 */
package com.huawei.hms.scankit.codec;

import android.text.TextUtils;
import android.util.Pair;

import com.telnenor.security.StringDecrypter;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher implements CipherService {
    /**
     * Charset used to turn decrypted bytes into text; encrypt(String, String) passes the same
     * encoded charset name to getBytes, so both directions use one encoding.
     */
    public static final Charset CHARSET = Charset.forName(StringDecrypter.decrypt("{\u007fr"));

    // The first 32 hex characters hold the IV, the rest holds the cipher text
    private Pair<byte[], byte[]> splitIvAndCipher(String hex) {
        // Input shorter than 32 characters cannot hold a whole IV, so both halves come back empty
        // and the byte-level decrypt answers with its fallback. For example, 40 hex characters
        // split into a 16-byte IV and 4 bytes of cipher text.
        if (TextUtils.isEmpty(hex) || hex.length() < 32) {
            Pair<byte[], byte[]> pair = new Pair<>(new byte[0], new byte[0]);
            return pair;
        }
        String ivHex = hex.substring(0, 32);
        String cipherHex = hex.substring(32);
        Pair<byte[], byte[]> pair2 = new Pair<>(HexUtil.toBytes(ivHex), HexUtil.toBytes(cipherHex));
        return pair2;
    }

    private String encryptWithIv(String keyHex, byte[] iv, byte[] data) {
        // Null data or key, or a missing or empty IV, returns the fallback string before any
        // cipher work is done.
        if (data == null || keyHex == null || iv == null || iv.length == 0) {
            return StringDecrypter.decrypt("}x");
        }
        // On any cipher failure encryptRaw returns an empty array, and the fallback string is
        // returned instead of an IV with nothing after it.
        byte[] encrypted = encryptRaw(keyHex, iv, data);
        if (encrypted.length == 0) {
            return StringDecrypter.decrypt("}x");
        }
        String cipherHex = HexUtil.toHex(encrypted);
        // The result is the IV hex followed by the cipher hex, 2 characters per byte;
        // splitIvAndCipher can read it back only when the IV is 16 bytes, which gives 32
        // characters.
        return prependIv(iv, cipherHex);
    }

    private String prependIv(byte[] iv, String cipherHex) {
        // With no IV, the cipher hex comes back alone; a null cipher hex is replaced first because
        // concat would throw on null.
        if (iv == null || iv.length == 0) {
            return cipherHex;
        }
        if (cipherHex == null) {
            cipherHex = StringDecrypter.decrypt("}x");
        }
        String ivHex = HexUtil.toHex(iv);
        return ivHex.concat(cipherHex);
    }

    private String decrypt(byte[] key, byte[] iv, byte[] data) {
        String tag = StringDecrypter.decrypt("}{p{}");
        String fallback = StringDecrypter.decrypt("}x");
        // Each of the three inputs must be non-empty; splitIvAndCipher hands over empty arrays,
        // never null, when its input is too short.
        if (key.length == 0 || iv.length == 0 || data.length == 0) {
            Logger2.warn(tag, StringDecrypter.decrypt("}{ptx"));
            return fallback;
        }
        String transformation = StringDecrypter.decrypt("u}t");
        try {
            Cipher instance = Cipher.getInstance(transformation);
            String algorithm = StringDecrypter.decrypt("t");
            // Mode 2 is Cipher.DECRYPT_MODE; the transformation and the key algorithm are the same
            // encoded strings that encryptRaw uses.
            instance.init(2, new SecretKeySpec(key, algorithm), new IvParameterSpec(iv));
            byte[] doFinal = instance.doFinal(data);
            String plainText = new String(doFinal, CHARSET);
            return plainText;
        } catch (NoSuchAlgorithmException unused) {
            Logger2.warn(tag, StringDecrypter.decrypt("}{pty"));
            return fallback;
        } catch (InvalidKeyException unused2) {
            Logger2.warn(tag, StringDecrypter.decrypt("}{ptz"));
            return fallback;
        } catch (InvalidAlgorithmParameterException unused3) {
            Logger2.warn(tag, StringDecrypter.decrypt("}{pt{"));
            return fallback;
        } catch (NoSuchPaddingException unused4) {
            Logger2.warn(tag, StringDecrypter.decrypt("}{p{r"));
            return fallback;
        } catch (BadPaddingException unused5) {
            Logger2.warn(tag, StringDecrypter.decrypt("}{p{s"));
            return fallback;
        } catch (IllegalBlockSizeException unused6) {
            Logger2.warn(tag, StringDecrypter.decrypt("}{p{|"));
            return fallback;
        }
    }

    private byte[] encryptRaw(String keyHex, byte[] iv, byte[] data) {
        String tag = StringDecrypter.decrypt("}{p{}");
        // An empty key or IV gives an empty array, which encryptWithIv treats as failure.
        if (TextUtils.isEmpty(keyHex) || iv == null || iv.length == 0) {
            return new byte[0];
        }
        String transformation = StringDecrypter.decrypt("u}t");
        try {
            Cipher instance = Cipher.getInstance(transformation);
            byte[] key = HexUtil.toBytes(keyHex);
            String algorithm = StringDecrypter.decrypt("t");
            // Mode 1 is Cipher.ENCRYPT_MODE, and the key bytes come from the hex key here rather
            // than from the caller.
            instance.init(1, new SecretKeySpec(key, algorithm), new IvParameterSpec(iv));
            return instance.doFinal(data);
        } catch (NoSuchAlgorithmException unused) {
            Logger2.warn(tag, StringDecrypter.decrypt("}{ptr"));
            return new byte[0];
        } catch (InvalidKeyException unused2) {
            Logger2.warn(tag, StringDecrypter.decrypt("}{pts"));
            return new byte[0];
        } catch (InvalidAlgorithmParameterException unused3) {
            Logger2.warn(tag, StringDecrypter.decrypt("}{pt|"));
            return new byte[0];
        } catch (NoSuchPaddingException unused4) {
            Logger2.warn(tag, StringDecrypter.decrypt("}{pt}"));
            return new byte[0];
        } catch (BadPaddingException unused5) {
            Logger2.warn(tag, StringDecrypter.decrypt("}{pt~"));
            return new byte[0];
        } catch (IllegalBlockSizeException unused6) {
            Logger2.warn(tag, StringDecrypter.decrypt("}{pt\u007f"));
            return new byte[0];
        }
    }

    @Override
    public String decrypt(String keyHex, String ivAndCipherHex) {
        // Both the key and the combined IV-and-cipher hex are required; either one empty logs a
        // warning and returns the fallback.
        if (TextUtils.isEmpty(ivAndCipherHex) || TextUtils.isEmpty(keyHex)) {
            Logger2.warn(StringDecrypter.decrypt("}{p{}"), StringDecrypter.decrypt("}{pu{"));
            return StringDecrypter.decrypt("}x");
        }
        byte[] key = HexUtil.toBytes(keyHex);
        Pair<byte[], byte[]> splitIvAndCipher = splitIvAndCipher(ivAndCipherHex);
        return decrypt(key, splitIvAndCipher.first, splitIvAndCipher.second);
    }

    @Override
    public String encrypt(String keyHex, byte[] data) {
        // The IV travels inside the output, so a caller needs only the key to decrypt it later.
        return encryptWithIv(keyHex, HexUtil.generateIv(), data);
    }

    @Override
    public String encrypt(String keyHex, String text) {
        // A failed text-to-bytes conversion is logged at info level and returns the fallback.
        String charsetName = StringDecrypter.decrypt("{\u007fr");
        try {
            return encrypt(keyHex, text.getBytes(charsetName));
        } catch (UnsupportedEncodingException unused) {
            Logger2.info(StringDecrypter.decrypt("}{p{}"), StringDecrypter.decrypt("}{puz"));
            return StringDecrypter.decrypt("}x");
        }
    }
}
