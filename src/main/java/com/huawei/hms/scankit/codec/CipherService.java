package com.huawei.hms.scankit.codec;

/**
 * A cipher keyed by hex text: the output carries its IV in front as hex.
 */
public interface CipherService {
    String decrypt(String keyHex, String ivAndCipherHex);

    String encrypt(String keyHex, byte[] data);

    String encrypt(String keyHex, String text);
}
