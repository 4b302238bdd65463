package com.huawei.hms.scankit.p;

import android.content.Context;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;
import com.huawei.hms.scankit.codec.AppContext;
import com.huawei.hms.scankit.codec.Cipher2;
import com.huawei.hms.scankit.codec.Logger2;
import com.huawei.hms.scankit.codec.SpUtils;

public class DeviceIdStore {

    public String deviceId;

    public String storageKey;

    public static DeviceIdStore instance;

    /**
     * Creation goes through the synchronized createInstance(), which rechecks so concurrent first
     * callers share one instance.
     */
    public static DeviceIdStore getInstance() {
        if (instance == null) {
            createInstance();
        }

        return instance;
    }

    public static synchronized void createInstance() {
        if (instance == null) {
            instance = new DeviceIdStore();
        }
    }


    /**
     * Loaded lazily; an empty value triggers another load.
     */
    public synchronized String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            this.deviceId = loadDeviceId();
        }
        return deviceId;
    }


    /**
     * The new id is adopted only if it was stored.
     */
    public void regenerateDeviceId() {
        String currentId = Cipher2.getInstance().generateKey(Cipher2.ScanMode.DEFAULT);
        if (storeDeviceId(currentId)) {
            this.deviceId = currentId;
        }
    }


    /**
     * Decrypts the stored id with the derived key. If nothing is stored or decryption yields
     * empty, a new id is generated, stored and returned even if storing fails.
     */
    private String loadDeviceId() {
        String idEncrypt = SpUtils.getString(AppContext.getContext(), StringDecrypter.decrypt("ux{|"), StringDecrypter.decrypt("u~qx"),
                StringDecrypter.decrypt("}x"));
        Cipher2 cipher = Cipher2.getInstance();
        if (TextUtils.isEmpty(idEncrypt)) {
            String currentId = cipher.generateKey(Cipher2.ScanMode.DEFAULT);
            storeDeviceId(currentId);
            return currentId;
        }
        String currentId = cipher.getCipher(Cipher2.ScanMode.DEFAULT).decrypt(getStorageKey(), idEncrypt);
        if (TextUtils.isEmpty(currentId)) {
            currentId = cipher.generateKey(Cipher2.ScanMode.DEFAULT);
            storeDeviceId(currentId);
        }
        return currentId;
    }


    /**
     * Stores the encrypted id and then a time stamp. Nothing is stored when encryption yields
     * empty.
     */
    private boolean storeDeviceId(String deviceId) {
        String tag = StringDecrypter.decrypt("}{stz");
        Logger2.i(tag, StringDecrypter.decrypt("u~qy"));
        String encryptId = Cipher2.getInstance().getCipher(Cipher2.ScanMode.DEFAULT).encrypt(getStorageKey(), deviceId);
        if (TextUtils.isEmpty(encryptId)) {
            Logger2.i(tag, StringDecrypter.decrypt("u~qz"));
            return false;
        }
        Context context = AppContext.getContext();
        String spName = StringDecrypter.decrypt("ux{|");
        SpUtils.putString(context, spName, StringDecrypter.decrypt("u~qx"), encryptId);

        Context context2 = AppContext.getContext();
        long currentStamp = System.currentTimeMillis();
        SpUtils.putLong(context2, spName, StringDecrypter.decrypt("ux{}"), currentStamp);
        return true;
    }


    /**
     * The key is derived once per instance. StoredKeyDeriver.deriveKey may rotate its stored parts.
     */
    private String getStorageKey() {
        if (TextUtils.isEmpty(storageKey)) {
            storageKey = new StoredKeyDeriver().deriveKey();
        }

        return storageKey;
    }

}
