/*
 * Keeps one string in memory, backed by a shared-preferences entry that is encrypted with the
 * device id through Cipher2's PRIMARY cipher. getValue decrypts the stored entry the first time,
 * and again whenever the cached copy is empty. setValue replaces the value and writes it back
 * encrypted. Both run under the same lock.
 */
package com.huawei.hms.scankit.codec;

import android.text.TextUtils;
import com.huawei.hms.scankit.p.DeviceIdStore;
import com.telnenor.security.StringDecrypter;

public class DeviceIdCache {
    public static DeviceIdCache INSTANCE = new DeviceIdCache();

    public final Object lock = new Object();
    public String value;

    // Reads the stored value and decrypts it with the device id.
    private String load() {
        String deviceID = DeviceIdStore.getInstance().getDeviceId();
        String devCache =
            SpUtils.getString(AppContext.get(), StringDecrypter.decrypt("uy{\u007f"),
                StringDecrypter.decrypt("}{qxr"), StringDecrypter.decrypt("}x"));
        return Cipher2.getInstance()
            .getCipher(Cipher2.ScanMode.PRIMARY).decrypt(deviceID, devCache);
    }

    // Encrypts the current value with the device id and stores it.
    private void save() {
        String deviceID = DeviceIdStore.getInstance().getDeviceId();
        String encrypted = Cipher2.getInstance()
            .getCipher(Cipher2.ScanMode.PRIMARY).encrypt(deviceID, this.value);
        SpUtils.putString(AppContext.get(), StringDecrypter.decrypt("uy{\u007f"),
            StringDecrypter.decrypt("}{qxr"), encrypted);
    }

    public String getValue() {
        synchronized (lock) {
            // An empty value also triggers a reload, so a cached empty string makes each call read
            // storage again.
            if (TextUtils.isEmpty(value)) {
                value = load();
            }
            return value;
        }
    }

    public void setValue(String newValue) {
        synchronized (lock) {
            value = newValue;
            // save encrypts this.value, so it must run after the assignment and inside the lock.
            save();
        }
    }
}
