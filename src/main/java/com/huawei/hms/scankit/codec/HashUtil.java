/*
 * Two static helpers return hex text. hashToHex digests a string's bytes, and deriveKeyHex derives
 * a key from a password and salt through a PBEKeySpec. Neither throws checked exceptions: failures
 * are logged, after which hashToHex returns a fixed string and deriveKeyHex returns null.
 */
package com.huawei.hms.scankit.codec;

import com.telnenor.security.StringDecrypter;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class HashUtil {

    public static String hashToHex (String in)  {
        String tag = StringDecrypter.decrypt("z|s}");
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecrypter.decrypt("y\u007fr"));
            // A null input throws NullPointerException here, and that exception is not caught.
            byte[] hashBytes = digest.digest(in.getBytes(StringDecrypter.decrypt("{\u007fr")));
            return HexUtil.toHex(hashBytes);
        } catch (UnsupportedEncodingException u) {
            Logger2.error(tag, StringDecrypter.decrypt("}{sts"));
        } catch (NoSuchAlgorithmException ne) {
            Logger2.error(tag, StringDecrypter.decrypt("}{st|"));
        }
        return StringDecrypter.decrypt("}x");
    }


    public static String deriveKeyHex (char[] password, byte[] salt) {
        String tag = StringDecrypter.decrypt("z|s}");
        try {
            // The spec asks for 10,000 iterations and a 128-bit key length.
            PBEKeySpec spec = new PBEKeySpec(password, salt, 1000 * 10, 128);
            SecretKeyFactory factory = SecretKeyFactory.getInstance(StringDecrypter.decrypt("{ys}"));
            byte[] key = factory.generateSecret(spec).getEncoded();

            return HexUtil.toHex(key);
        } catch (InvalidKeySpecException i) {
            Logger2.warn(tag, StringDecrypter.decrypt("}{su{"));
        } catch (NoSuchAlgorithmException ne) {
            Logger2.warn(tag, StringDecrypter.decrypt("}{str"));
        }
        // A null result means derivation failed, so callers must check for it before using the
        // key.
        return null;
    }
}
