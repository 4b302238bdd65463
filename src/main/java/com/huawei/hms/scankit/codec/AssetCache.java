package com.huawei.hms.scankit.codec;

/**
 * The upload key: a random AES key made on first use and renewed after a day, with its digest
 * (which names the key to the collector).
 */
public final class AssetCache {
    public static final AssetCache instance = new AssetCache();

    private static final long LIFETIME_MS = 24L * 60 * 60 * 1000;

    private String key;

    private String digest;

    private long createdAt;

    public synchronized void refresh() {
        long now = System.currentTimeMillis();
        if (key == null || now - createdAt > LIFETIME_MS) {
            key = Cipher2.getInstance().generateKey(Cipher2.ScanMode.DEFAULT);
            digest = HashUtil.hashToHex(key);
            createdAt = now;
        }
    }

    public synchronized String getKey() {
        return key;
    }

    public synchronized String getDigest() {
        return digest;
    }
}
