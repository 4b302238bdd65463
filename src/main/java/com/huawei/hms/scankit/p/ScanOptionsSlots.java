package com.huawei.hms.scankit.p;

import com.telnenor.security.StringDecrypter;
import com.huawei.hms.scankit.codec.Logger2;
import com.huawei.hms.scankit.codec.ScanOptions;

public class ScanOptionsSlots {
    public String id;

    public ScanOptions a;

    public ScanOptions b;

    public ScanOptions c;

    public ScanOptions d;

    public ScanOptionsSlots(String key) {
        this.id = key;
    }

    public ScanOptions a() {
        return this.a;
    }

    /**
     * Only four keys are recognised; any other key is logged and the method returns null.
     */
    public ScanOptions getOptions(String key) {
        if (key.equals(StringDecrypter.decrypt("uy{u"))) {
            return b();
        } else if (key.equals(StringDecrypter.decrypt("uxr|"))) {
            return a();
        } else if (key.equals(StringDecrypter.decrypt("uxuy"))) {
            return d();
        } else if (key.equals(StringDecrypter.decrypt("uxuz"))) {
            return c();
        }

        else
            Logger2.w(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u~{\u007f") + key);

        return null;
    }

    public void a(ScanOptions option) {
        this.a = option;
    }

    public ScanOptions b() {
        return this.b;
    }

    public void b(ScanOptions option) {
        this.b = option;
    }

    public ScanOptions c() {
        return this.d;
    }

    public ScanOptions d() {
        return this.c;
    }

}
