package com.huawei.hms.scankit.p;

import android.content.Context;

import com.telnenor.security.StringDecrypter;
import com.huawei.hms.scankit.codec.AppContext;
import com.huawei.hms.scankit.codec.Cipher2;
import com.huawei.hms.scankit.codec.HashUtil;
import com.huawei.hms.scankit.codec.HexUtil;
import com.huawei.hms.scankit.codec.Logger2;
import com.huawei.hms.scankit.codec.SpUtils;

import java.io.File;
import java.io.IOException;

/**
 * Derives a key from four stored parts and a constant. The parts are regenerated together once the
 * stamp is missing or more than 365 days old.
 */
public class StoredKeyDeriver {

    public String filesDirPath;

    public StoredKeyDeriver() {
        filesDirPath = AppContext.getContext().getFilesDir().getPath();
    }

    /**
     * Reads the part for slotId when its file exists. A fresh value is generated and stored only
     * when the file is missing.
     */
    private String readKeyPart(String slotId) {
        String key;
        File resolvedDir = new File(getSlotDir(slotId), StringDecrypter.decrypt("u\u007fwz") + slotId);
        if (!resolvedDir.exists()) {
            key = Cipher2.getInstance().generateKey(Cipher2.ScanMode.PRIMARY);
            writeKeyPart(slotId, key);
        } else {
            key = IoHelper.readFile(resolvedDir);
        }
        return key;
    }

    /**
     * Writes key to the slot file, creating the parent directories first. If the file is absent
     * and cannot be created, nothing is written and only a log entry remains.
     */
    private void writeKeyPart(String slotId, String key) {
        File parentDir = new File(getSlotDir(slotId));
        File keyFile = new File(getSlotDir(slotId), StringDecrypter.decrypt("u\u007fwz") + slotId);
        String tag = StringDecrypter.decrypt("}{p|x");
        // mkdirs is tried only for a missing directory. The log line marks a successful creation,
        // not an existing directory.
        if (!parentDir.exists() && parentDir.mkdirs()) {
            Logger2.i(tag, StringDecrypter.decrypt("u\u007fw{"));
        }
        if (ensureFileExists(keyFile)) {
            IoHelper.writeFile(keyFile, key);
            return;
        }
        Logger2.w(tag, StringDecrypter.decrypt("u\u007fwt"));
    }

    /**
     * True if the file already exists or was created by this call. An IOException is logged and
     * reported as false.
     */
    private boolean ensureFileExists(File keyFile) {
        if (keyFile.exists()) {
            return true;
        }
        try {
            return keyFile.createNewFile();
        } catch (IOException e) {
            Logger2.w(StringDecrypter.decrypt("}{p|x"), StringDecrypter.decrypt("u\u007fwu"));
            return false;
        }
    }

    /**
     * XORs the four decoded byte arrays position by position, truncating to the shortest. For
     * example, lengths 16, 16, 32 and 16 give 16 chars. Bytes are signed, so a result of 0x80
     * becomes int -128 and then char 0xFF80.
     */
    private char[] xorParts(String x, String y, String temp, String mD5Key) {
        byte[] tempX = HexUtil.toBytes(x);
        byte[] tempY = HexUtil.toBytes(y);
        byte[] tempTemp = HexUtil.toBytes(temp);
        byte[] tempKey = HexUtil.toBytes(mD5Key);
        int keyLen = tempX.length;
        if (keyLen > tempY.length) {
            keyLen = tempY.length;
        }
        if (keyLen > tempTemp.length) {
            keyLen = tempTemp.length;
        }
        if (keyLen > tempKey.length) {
            keyLen = tempKey.length;
        }
        int result_len = keyLen;
        char[] kV = new char[result_len];
        for (int i = 0; i < result_len; i++) {
            kV[i] = (char)((tempX[i] ^ tempY[i] ^ tempTemp[i]) ^ tempKey[i]);
        }
        return kV;
    }

    /**
     * The slot directory is the files-dir path plus a template whose placeholder is replaced by
     * slotId.
     */
    private String getSlotDir(String slotId) {
        return filesDirPath + StringDecrypter.decrypt("u\u007fwy").replace(StringDecrypter.decrypt("xzz"), slotId);
    }

    /**
     * A missing stamp reads as the default -1 and counts as expired.
     */
    private boolean isExpired() {
        long oldStamp = SpUtils.getLong(AppContext.getContext(), StringDecrypter.decrypt("ux{|"), StringDecrypter.decrypt("u\u007fwx"), -1L);
        if (-1L == oldStamp) {
            Logger2.i(StringDecrypter.decrypt("}{p|x"), StringDecrypter.decrypt("u\u007ft|"));
            return true;
        }
        long currentStamp = System.currentTimeMillis();
        // 超过 365 天视为过期
        if (currentStamp - oldStamp > 31536000000L) {
            return true;
        }
        return false;
    }

    /**
     * 由三个key与一个固定值按位异或，再结合第四个key，生成加密所需的key
     *
     * @return 加密所需的key
     */
    public String deriveKey() {
        boolean expired = isExpired();
        String keySlot = StringDecrypter.decrypt("u\u007fvu");
        String partSlot3 = StringDecrypter.decrypt("u\u007fw|");
        String partSlot2 = StringDecrypter.decrypt("u\u007fw}");
        String partSlot1 = StringDecrypter.decrypt("u\u007fw~");
        String keyV1;
        String keyV2;
        String keyV3;
        String keyM;
        // All four parts are written before the stamp. If the process stops midway, the old stamp
        // stays and the next call rotates again.
        if (expired) {
            Logger2.i(StringDecrypter.decrypt("}{p|x"), StringDecrypter.decrypt("u\u007fw\u007f"));
            keyV1 = Cipher2.getInstance().generateKey(Cipher2.ScanMode.PRIMARY);
            writeKeyPart(partSlot1, keyV1);

            keyV2 = Cipher2.getInstance().generateKey(Cipher2.ScanMode.PRIMARY);
            writeKeyPart(partSlot2, keyV2);

            keyV3 = Cipher2.getInstance().generateKey(Cipher2.ScanMode.PRIMARY);
            writeKeyPart(partSlot3, keyV3);

            keyM = Cipher2.getInstance().generateKey(Cipher2.ScanMode.PRIMARY);
            writeKeyPart(keySlot, keyM);

            Context context = AppContext.getContext();
            long stampTime = System.currentTimeMillis();
            SpUtils.putLong(context, StringDecrypter.decrypt("ux{|"), StringDecrypter.decrypt("u\u007fwx"), stampTime);
        } else {
            keyV1 = readKeyPart(partSlot1);
            keyV2 = readKeyPart(partSlot2);
            keyV3 = readKeyPart(partSlot3);
            keyM = readKeyPart(keySlot);
        }
        // The fourth XOR input is a constant, not a stored part.
        char[] kV = xorParts(keyV1, keyV2, keyV3, StringDecrypter.decrypt("u\u007ft}"));
        byte[] kM = HexUtil.toBytes(keyM);
        return HashUtil.deriveKeyHex(kV, kM);
    }
}
